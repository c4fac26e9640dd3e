/*
 * Lists fuel-log entries, showing each one's refuelling date, average, price and the distance
 * between its two reserve readings, and lets the user open or delete an entry. Row taps and delete
 * taps go to an EventListener by position. deleteData removes an entry from the database through
 * DatabaseHelper and from the list. Because the list is the caller's own object, that removal also
 * changes it for the caller.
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

import java.text.DecimalFormat;
import java.util.List;

import motorcycle.averages.fuelllog.R;
import motorcycle.averages.fuelllog.localdatabase.DatabaseHelper;
import motorcycle.averages.fuelllog.model.FuelListDetail;
import motorcycle.averages.fuelllog.utils.Utils;

public class FuelLogListAdapter extends RecyclerView.Adapter<FuelLogListAdapter.ViewHolder> {
    private List<FuelListDetail> FuelListDetailList;
    private DatabaseHelper myDb;
    private EventListener mEventListener;
    private Context context;

    public FuelLogListAdapter(Context context, List<FuelListDetail> FuelListDetailList, DatabaseHelper myDb) {
        this.FuelListDetailList = FuelListDetailList;
        this.context = context;
        this.myDb = myDb;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, but onBindViewHolder and deleteData still need a real list.
        if (FuelListDetailList == null) return 0;
        return FuelListDetailList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.RelmainVL)
        RelativeLayout Relmain;
        @BindView(R.id.TxtRefulingdate)
        TextView TxtRefulingdate;
        @BindView(R.id.TxtAvgLtr)
        TextView TxtAvgLtr;
        @BindView(R.id.TxtPrice)
        TextView TxtPrice;
        @BindView(R.id.TxtLastKM)
        TextView TxtLastKM;
        @BindView(R.id.txtLRtoCR)
        TextView TxtLRtoCR;
        @BindView(R.id.ImgDelete)
        ImageView ImgDelete;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Public flag that a row click resets to false.
     */
    public boolean isFromTouch = false;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_fuleloge_list, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        String date = FuelListDetailList.get(position).getRefulingDate();
        String kmltr = FuelListDetailList.get(position).getKmltr();
        String price = FuelListDetailList.get(position).getFulePrice();
        String lastReserve = FuelListDetailList.get(position).getLastReserve();
        String currantReserve = FuelListDetailList.get(position).getCurrantReserve();

        // Reserve readings are numeric strings; Float.valueOf throws NumberFormatException on
        // anything else, and this runs before the try below.
        Float lastReserve2 = Float.valueOf(lastReserve);
        Float currantReserve2 = Float.valueOf(currantReserve);
        // Distance is the current reading minus the last one: a last reading of 1200 and a current
        // one of 1350.5 give 150.5.
        Float Results = currantReserve2 - lastReserve2;
        try {
            holder.TxtRefulingdate.setText(Utils.nullSafe(date));
            holder.TxtAvgLtr.setText("Average " + kmltr + "km/ltr");
            holder.TxtPrice.setText(Utils.nullSafe(price));
            // The pattern keeps at most two decimals and drops trailing zeros, so 150.5 shows as
            // 150.5 and 150.456 shows as 150.46.
            holder.TxtLastKM.setText("" + new DecimalFormat("##.##").format(Results));
            // Float values print with a decimal point, so this reads like 1200.0to 1350.5km.
            holder.TxtLRtoCR.setText(lastReserve2 + "to " + currantReserve2 + "km");

            holder.Relmain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FuelLogListAdapter.this.isFromTouch = false;
                    if (mEventListener != null) {
                        // The position is captured at bind time; deleteData rebinds every row,
                        // which keeps these captured positions in step with the shortened list.
                        mEventListener.onItemRemainClick(position);
                    }
                }
            });
            holder.ImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEventListener != null) {
                        mEventListener.onItemDeleteClick(position);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteData(int position) {

        // The database row is found by the entry's id, not by its position.
        Integer deleteCount = myDb.deleteFuelLogeData(String.valueOf(FuelListDetailList.get(position).getId()));
        // The entry leaves the list even if the database deleted nothing; only the toast tells the
        // two cases apart.
        FuelListDetailList.remove(position);
        notifyDataSetChanged();
        if (deleteCount > 0) {
            Utils.showToast(context.getString(R.string.data_deleted), context);
        } else
            Utils.showToast(context.getString(R.string.data_not_deleted), context);

    }

    public void setEventListener(EventListener eventListener) {
        this.mEventListener = eventListener;
    }

    public interface EventListener {

        void onItemRemainClick(int position);

        void onItemDeleteClick(int position);
    }
}
