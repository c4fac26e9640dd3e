/*
 * Shows vehicles in a RecyclerView with model name, registration number and a photo decoded from
 * stored bytes, and forwards row, edit and delete taps to one registered EventListener. A row tap
 * also passes the tapped view and the vehicle's registration number. deleteData removes the
 * database record by the vehicle's id, drops it from the list shared with the caller, refreshes
 * all rows and toasts the result.
 */
package motorcycle.averages.fuelllog.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import motorcycle.averages.fuelllog.model.VehicleDetail;
import motorcycle.averages.fuelllog.utils.Utils;

/**
 * Adapter for main list.
 */
public class VehicleListAdapter extends RecyclerView.Adapter<VehicleListAdapter.ViewHolder> {
    public boolean isFromTouch = false;
    /**
     * Held by reference, so deleteData's removals are visible to the caller.
     */
    private List<VehicleDetail> Vehicles;
    /**
     * A separate list filled once in the constructor, so later removals from Vehicles do not
     * change it.
     */
    private List<VehicleDetail> listsearch;
    private EventListener mEventListener;
    private DatabaseHelper myDb;
    private Context context;

    public VehicleListAdapter(Context context, List<VehicleDetail> data, DatabaseHelper myDb) {
        this.Vehicles = data;
        this.listsearch = new ArrayList<>();
        this.context = context;
        // Copies the element references, and needs non-null data even though getItemCount allows a
        // null Vehicles list.
        listsearch.addAll(data);
        this.myDb = myDb;
    }

    /**
     * Common Method to perform delete Action for VehicleDetail
     *
     * @param position
     */
    public void deleteData(int position) {
        // The id is read before removal, because removal shifts later entries down one place.
        Integer deletedCount = myDb.deleteVehicleData(String.valueOf(Vehicles.get(position).getId()));
        // Removed from the list even when the database reports zero deleted rows; only the toast
        // differs.
        Vehicles.remove(position);
        this.notifyDataSetChanged();
        if (deletedCount > 0) {
            Utils.showToast(context.getResources().getString(R.string.data_deleted), context);
        } else {
            Utils.showToast(context.getResources().getString(R.string.data_not_deleted), context);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return Vehicles == null ? 0 : Vehicles.size();
    }

    @Override
    public VehicleListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_vehicalelist, parent, false);
        return new VehicleListAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final VehicleListAdapter.ViewHolder holder, final int position) {
        /**
         * Values
         */
        String modoleName = Vehicles.get(position).getModoleName();
        String RegistratioNo = Vehicles.get(position).getRegistrationNo();
        byte[] vPhoto = Vehicles.get(position).getPhoto();

        try {
            holder.FileName_Tv.setText(modoleName);
            holder.Length_TV.setText(RegistratioNo);
            // decodeByteArray returns null for bytes it cannot decode, which clears the image. A
            // null array throws here instead, and the catch below absorbs it, so that row's click
            // handlers are not replaced.
            Bitmap bmp = BitmapFactory.decodeByteArray(vPhoto, 0, vPhoto.length);
            holder.ImgVPhoto.setImageBitmap(bmp);

            // Listener
            holder.Relmain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset to false on each row tap; this adapter never sets it to true.
                    isFromTouch = false;
                    if (mEventListener != null)
                        mEventListener.onItemRemainClick(position, v, Vehicles.get(position).getRegistrationNo(), false);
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

            holder.ImgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEventListener != null) {
                        mEventListener.onItemEditClick(position);
                    }
                }
            });
        } catch (Exception e) {
            // Binding failures are printed and swallowed, which can leave the row partly updated.
            e.printStackTrace();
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

        void onItemRemainClick(int position, View view, String Reg, boolean flag);

        void onItemViewClick(int position);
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

        @BindView(R.id.FileName_Tv)
        TextView FileName_Tv;

        @BindView(R.id.Length_TV)
        TextView Length_TV;

        @BindView(R.id.ivPhoto)
        ImageView ImgVPhoto;

        @BindView(R.id.ImgEdit)
        ImageView ImgEdit;

        @BindView(R.id.ImgDelete)
        ImageView ImgDelete;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
