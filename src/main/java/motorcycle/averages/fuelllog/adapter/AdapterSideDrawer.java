/*
 * Shows side-drawer entries in a RecyclerView, drawing each row as highlighted or plain from its
 * selected flag and reporting taps by position. Callers fill it with addAll, register an
 * EventListener, and read the tapped entry back with getItem. The adapter never changes selection
 * itself, so the items must be updated and passed to addAll again for the highlight to move.
 */
package motorcycle.averages.fuelllog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import motorcycle.averages.fuelllog.R;
import motorcycle.averages.fuelllog.item.SideDrawerItem;
import motorcycle.averages.fuelllog.utils.Utils;

public class AdapterSideDrawer extends RecyclerView.Adapter<AdapterSideDrawer.MyViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 before the first addAll.
     */
    private ArrayList<SideDrawerItem> items = new ArrayList<>();
    private Context context;
    private EventListener mEventListener;

    public AdapterSideDrawer(Context context) {
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rowContainer)
        LinearLayout rowContainer;
        @BindView(R.id.ivRowIcon)
        ImageView ivRowIcon;
        @BindView(R.id.tvRowText)
        TextView tvRowText;
        @BindView(R.id.viewRowDivider)
        View viewRowDivider;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public SideDrawerItem getItem(int position) {
        return items.get(position);
    }

    public void addAll(ArrayList<SideDrawerItem> list) {
        // Copies into a new list, so later changes to the caller's list do not reach the adapter
        // until addAll is called again; a null argument throws.
        this.items = new ArrayList<>();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_side_drawer, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final SideDrawerItem item = items.get(position);

        // Concatenating with an empty string turns null text into the text null before nullSafe
        // sees it.
        holder.tvRowText.setText(Utils.nullSafe(item.getText() + ""));

        // Both branches set the background, the text colour and the icon, so a recycled holder
        // never keeps the previous row's look.
        if (item.getSelected()) {
            holder.rowContainer.setBackgroundColor(context.getResources().getColor(R.color.linbg));
            holder.tvRowText.setTextColor(context.getResources().getColor(R.color.lin));
            holder.ivRowIcon.setImageResource(item.getSelectedIcon());
        } else {
            holder.rowContainer.setBackgroundColor(context.getResources().getColor(R.color.trans));
            holder.tvRowText.setTextColor(context.getResources().getColor(R.color.black));
            holder.ivRowIcon.setImageResource(item.getUnSelectedIcon());
        }

        holder.rowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while no listener is registered; the position passed is the one
                // captured when the row was bound.
                if (mEventListener != null) {
                    mEventListener.onItemViewClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setEventListener(EventListener eventListener) {
        this.mEventListener = eventListener;
    }

    public interface EventListener {
        void onItemViewClick(int position);
    }


}
