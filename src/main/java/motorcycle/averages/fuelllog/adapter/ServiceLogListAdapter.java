/*
 * Lists service log entries in a RecyclerView, one row per ServiceListDetail, showing service
 * distance, next target, next target date and service date, and forwards row, edit and delete taps
 * as positions to one registered EventListener. Click handlers are attached during binding and
 * capture the bound position. deleteData removes the database record by the entry's id, removes
 * the entry from the list shared with the caller, refreshes every row and shows a toast for the
 * result.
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

import java.util.ArrayList;
import java.util.List;

import motorcycle.averages.fuelllog.R;
import motorcycle.averages.fuelllog.localdatabase.DatabaseHelper;
import motorcycle.averages.fuelllog.model.ServiceListDetail;
import motorcycle.averages.fuelllog.utils.Utils;

/**
 * Adapter for main list.
 */
public class ServiceLogListAdapter extends RecyclerView.Adapter<ServiceLogListAdapter.ViewHolder> {
    public boolean isFromTouch = false;
    /**
     * Held by reference, so the caller's list shrinks when deleteData runs.
     */
    private List<ServiceListDetail> ServiceListDetailList;
    private DatabaseHelper myDb;
    private Context context;
    private ArrayList<Integer> mSectionPositions;
    private EventListener mEventListener;

    public ServiceLogListAdapter(Context context, List<ServiceListDetail> data, DatabaseHelper myDb) {
        this.ServiceListDetailList = data;
        this.context = context;
        this.myDb = myDb;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return ServiceListDetailList == null ? 0 : ServiceListDetailList.size();
    }

    @Override
    public ServiceLogListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_serviceloge_list, parent, false);
        return new ServiceLogListAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ServiceLogListAdapter.ViewHolder holder, final int position) {
        /**
         * Values
         */
        String nexttargetDate = ServiceListDetailList.get(position).getNexttargetDate();
        String nexttarget = ServiceListDetailList.get(position).getNexttarget();
        String serviceDate = ServiceListDetailList.get(position).getServiceDate();
        String serviceDistance = ServiceListDetailList.get(position).getServiceDistance();
        try {
            // The distance string is shown with "km" appended and no space; "120" is shown as
            // "120km".
            holder.txtServiceOn.setText(serviceDistance + "km");
            // The other three values are set exactly as stored, without the null handling the
            // reminder adapter applies.
            holder.TxtNextServiceon.setText(nexttarget);
            holder.TxtNextServiceDate.setText(nexttargetDate);
            holder.TxtServiceDate.setText(serviceDate);
            // Listener
            holder.Relmain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset to false on each row tap; this adapter never sets it to true.
                    isFromTouch = false;
                    if (mEventListener != null)
                        mEventListener.onItemRemainClick(position);
                }
            });

            holder.ImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the reminder adapter, delete is passed on whatever the list size is.
                    if (mEventListener != null) {
                        mEventListener.onItemDeleteClick(position);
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
            // Failures while filling or wiring a row are printed and swallowed, which can leave
            // the row partly updated.
            e.printStackTrace();
        }
    }


    /**
     * Common Method to perform delete Action for Service Log Detail
     *
     * @param position
     */
    public void deleteData(int position) {
        // The id has to be read before the removal below, because removing shifts later entries
        // down one place. The numeric id is converted to a string for the database call.
        Integer deletedCount = myDb.deleteServiceLogeData(String.valueOf(ServiceListDetailList.get(position).getId()));
        // The entry is removed whether or not the database deleted anything; only the toast
        // differs.
        ServiceListDetailList.remove(position);
        // A full refresh makes every row rebind and capture its new position for its click
        // handlers.
        notifyDataSetChanged();
        if (deletedCount > 0) {
            Utils.showToast(context.getString(R.string.data_deleted), context);
        } else {
            Utils.showToast(context.getString(R.string.data_not_deleted), context);
        }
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
         * Fields are filled by ButterKnife.bind in the constructor, using the id in each
         * annotation.
         */
        @BindView(R.id.RelmainVL)
        RelativeLayout Relmain;

        @BindView(R.id.txtServiceOn)
        TextView txtServiceOn;

        @BindView(R.id.tvNextServiceOn)
        TextView TxtNextServiceon;

        @BindView(R.id.tvNextServiceDate)
        TextView TxtNextServiceDate;

        @BindView(R.id.tvServiceDate)
        TextView TxtServiceDate;

        @BindView(R.id.ImgDelete)
        ImageView ImgDelete;

        @BindView(R.id.ImgEdit)
        ImageView ImgEdit;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
