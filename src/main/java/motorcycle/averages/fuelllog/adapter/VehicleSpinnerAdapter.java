/*
 * Supplies the rows of a Spinner that show a vehicle photo, model name and registration number.
 * The rows come from a list of VehicleDetail, not from the ArrayAdapter's own string items.
 * getCount reports the vehicle list size, so the superclass's empty item list does not limit how
 * many rows appear. The drop-down rows reuse getView, so open and closed states look the same.
 * Inflated rows keep a holder in their tag, so recycled rows skip the view lookups.
 */
package motorcycle.averages.fuelllog.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import motorcycle.averages.fuelllog.R;
import motorcycle.averages.fuelllog.localdatabase.DatabaseHelper;
import motorcycle.averages.fuelllog.model.VehicleDetail;

/**
 * Adapter for spinner.
 */
public class VehicleSpinnerAdapter extends ArrayAdapter<String> {
    private Context mContext;
    private List<VehicleDetail> Vehicles;

    public VehicleSpinnerAdapter(Context context, List<VehicleDetail> data, DatabaseHelper myDb) {
        // Only the layout reaches the superclass; no strings are ever added to it, so every row
        // depends on the overridden methods.
        super(context, R.layout.custom_spinner_row);
        this.Vehicles = data;
        this.mContext = context;
    }

    @Override
    public View getDropDownView(int position,
                                View convertView,
                                ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        // The vehicle list decides the row count.
        return Vehicles.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is made on every call, but it is replaced by the row's stored holder when a
        // recycled view is passed in.
        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Spinner Drop down elements
            convertView = inflater.inflate(R.layout.custom_spinner_row, parent, false);
            viewHolder.mPhoto = convertView.findViewById(R.id.ivPhoto);
            viewHolder.mModel = convertView.findViewById(R.id.FileName_Tv);
            viewHolder.mRegistration = convertView.findViewById(R.id.Length_TV);
            // The holder is stored in the row's tag so that later calls with this recycled view
            // can fetch it instead of searching again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String modoleName = Vehicles.get(position).getModoleName();
        String RegistratioNo = Vehicles.get(position).getRegistrationNo();
        byte[] vPhoto = Vehicles.get(position).getPhoto();

        viewHolder.mModel.setText(modoleName);
        viewHolder.mRegistration.setText(RegistratioNo);

        // The photo is decoded again on every call. Unlike the list adapter, nothing here catches
        // a failure, so a null photo array throws to the caller.
        Bitmap bmp = BitmapFactory.decodeByteArray(vPhoto, 0, vPhoto.length);
        viewHolder.mPhoto.setImageBitmap(bmp);
        return convertView;
    }

    private static class ViewHolder {
        ImageView mPhoto;
        TextView mModel;
        TextView mRegistration;
    }
}
