/*
 * Shows reminder records in a RecyclerView, one row per RemainderDetail, and passes row, edit and
 * delete taps on as list positions to one registered EventListener. The host registers the
 * listener with setEventListener, and onBindViewHolder fills the four text views and attaches
 * click handlers that capture the bound position. deleteData removes the matching database record
 * by date and time, drops the entry from the shared list and refreshes every row, then shows a
 * toast for the outcome.
 */
package motorcycle.averages.fuelllog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import motorcycle.averages.fuelllog.R;
import motorcycle.averages.fuelllog.localdatabase.DatabaseHelper;
import motorcycle.averages.fuelllog.model.RemainderDetail;
import motorcycle.averages.fuelllog.utils.Utils;

/**
 * Adapter for main list.
 */
public class RemainderListAdapter extends RecyclerView.Adapter<RemainderListAdapter.ViewHolder> {
    /**
     * Reset to false on every row tap; nothing in this adapter sets it to true.
     */
    public boolean isFromTouch = false;
    /**
     * Held by reference, not copied, so deleteData's removals change the list the caller passed
     * in.
     */
    private List<RemainderDetail> Remianders;
    private EventListener mEventListener;
    private DatabaseHelper myDb;
    private Context context;

    public RemainderListAdapter(Context context, List<RemainderDetail> data, DatabaseHelper myDb) {
        this.Remianders = data;
        this.context = context;
        this.myDb = myDb;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return Remianders == null ? 0 : Remianders.size();
    }

    @Override
    public RemainderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_remianderlist, parent, false);
        return new RemainderListAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RemainderListAdapter.ViewHolder holder, final int position) {
        /**
         * Values
         */
        String remainderDate = Remianders.get(position).getRemainderDate();
        String remainderTime = Remianders.get(position).getRemainderTime();
        String remainderType = Remianders.get(position).getRemainderType();
        String remainderMessges = Remianders.get(position).getRemainderMessges();

        try {
            // Each value goes through Utils.nullSafe before it is shown.
            holder.TxtRdate.setText(Utils.nullSafe(remainderDate));
            holder.TxtMessge.setText(Utils.nullSafe(remainderMessges));
            holder.txtRTime.setText(Utils.nullSafe(remainderTime));
            holder.txtRemiandertype.setText(Utils.nullSafe(remainderType));

            // Listener
            holder.Relmain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isFromTouch = false;
                    if (mEventListener != null)
                        mEventListener.onItemRemainClick(position);
                }
            });

            holder.ImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete tap reaches the listener only while the list has entries; on an
                    // empty list it refreshes the adapter instead, so leftover rows are redrawn
                    // from the empty data.
                    if (Remianders.size() != 0) {
                        if (mEventListener != null) {
                            mEventListener.onItemDeleteClick(position);
                        }
                    } else {
                        notifyDataSetChanged();
                    }

                }
            });

            holder.ImgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEventListener != null) {
                        mEventListener.onItemEditClick(position);
                    }
                }
            });
        } catch (Exception e) {
            // Any failure while filling or wiring the row is printed and swallowed, so that row
            // can be left only partly updated.
            e.printStackTrace();
        }
    }

    /**
     * Common Method to perform delete Action for Remainder Detail
     *
     * @param Rdate
     * @param Rtime
     * @param position
     */
    public void deleteData(String Rdate, String Rtime, int position) {
        // DeleteRemainder matches on both date and time and returns how many records it removed.
        // The entry leaves the list whatever the count is; only the toast reflects the result.
        Integer deletedCount = myDb.DeleteRemainder(Rdate, Rtime);
        Remianders.remove(position);
        // A full refresh rebinds every row, so each click handler captures its new position; for
        // example, after index 1 of 3 is removed, the former index 2 is rebound as 1.
        notifyDataSetChanged();
        if (deletedCount > 0) {
            Utils.showToast(context.getString(R.string.data_deleted), context);
        } else {
            Utils.showToast(context.getString(R.string.data_not_deleted), context);
        }
    }

    // return Remainer data
    public RemainderDetail getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return Remianders.get(position);
    }


    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    public interface EventListener {
        /**
         * Invoked when the user clicks on the Edit button.
         *
         * @param position Position of the selected item.
         */
        void onItemEditClick(int position);

        /**
         * Invoked when the user clicks on the Delete button.
         *
         * @param position Position of the selected item.
         */
        void onItemDeleteClick(int position);

        /**
         * Fired for a tap anywhere on the row's container layout.
         */
        void onItemRemainClick(int position);
    }

    /**
     * View holder for main list item.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled by ButterKnife.bind in the constructor, which looks each field up by the id given
         * in its annotation.
         */
        @BindView(R.id.RelmainVL)
        RelativeLayout Relmain;

        @BindView(R.id.ImgEdit)
        ImageView ImgEdit;

        @BindView(R.id.ImgDelete)
        ImageView ImgDelete;

        @BindView(R.id.TxtRdate)
        TextView TxtRdate;

        @BindView(R.id.txtRTime)
        TextView txtRTime;

        @BindView(R.id.txtRemiandertype)
        TextView txtRemiandertype;

        @BindView(R.id.TxtMessge)
        TextView TxtMessge;

        public ViewHolder(View itemView) {
            super(itemView);

            // Must run before onBindViewHolder uses any field; otherwise the fields are still
            // null.
            ButterKnife.bind(this, itemView);
        }
    }
}
