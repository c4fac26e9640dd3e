/*
 * Shows a grid of icon bitmaps with a parallel list of Boolean flags and passes taps on an icon to
 * a RecyclerViewItemClickListener. Both lists come from the caller and are read at the same
 * position, so they must stay the same length. The adapter keeps references to those lists, not
 * copies. tintImage is a standalone static helper that recolours a bitmap in place.
 */
package motorcycle.averages.fuelllog.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import motorcycle.averages.fuelllog.R;
import motorcycle.averages.fuelllog.interfaces.RecyclerViewItemClickListener;

public class ChooseIconListAdapter extends RecyclerView.Adapter<ChooseIconListAdapter.ViewHolderList1> {
    private List<Bitmap> list = new ArrayList<>();
    /**
     * Read at the same position as list; a flag list shorter than the bitmap list throws in
     * onBindViewHolder.
     */
    private List<Boolean> listclick;
    private RecyclerViewItemClickListener listener = null;
    public class ViewHolderList1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.color_Iv)
        ImageView img_view;

        @BindView(R.id.imgCheck)
        ImageView imgCheck;
        public ViewHolderList1(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }

    private Context context;
    public ChooseIconListAdapter(Context mcontext, List<Bitmap> list_sub, List<Boolean> listclick){
        context = mcontext;
        // Stores the caller's lists, so items added or removed there show up only after the caller
        // notifies the adapter.
        list = list_sub;
        this.listclick = listclick;
    }

    @Override
    public ViewHolderList1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_choose_icons, parent, false);

        return new ViewHolderList1(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolderList1 holder, final int position) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each icon is a square one third of the screen width, for example 360 by 360 pixels on a
        // 1080-pixel-wide display; both views get the same params object and so the same size.
        params.width = (displayMetrics.widthPixels/3)  ;
        params.height= params.width ;
        holder.img_view.setLayoutParams(params);
        holder.imgCheck.setLayoutParams(params);
        if (listclick.get(position)) {
            holder.imgCheck.setVisibility(View.INVISIBLE);
        } else {
            holder.imgCheck.setVisibility(View.VISIBLE);
        }

        holder.img_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!= null){
                    // Reports the bound position and the tapped view with fixed extra arguments;
                    // without a registered listener the tap does nothing.
                    listener.onItemClick(position,view,"",true);
                }
            }
        });

        holder.img_view.setImageBitmap(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setonRecycleViewItemClickListnerFiles(RecyclerViewItemClickListener listener){
        this.listener = listener;

    }
    // Tints the bitmap in place, using its top-left pixel as the multiply colour
    public static Bitmap tintImage(Bitmap bitmap, int color) {
        Paint paint = new Paint();
        // Canvas requires a mutable bitmap and throws IllegalStateException otherwise; the bitmap
        // is drawn onto itself, so the caller's instance is changed and also returned.
        Canvas canvas = new Canvas(bitmap);
        int tempColor=bitmap.getPixel(0,0);
        // LightingColorFilter multiplies each channel by the first colour and adds the second,
        // clamping at 255; a red value of 200 with multiplier 128 and added 10 gives
        // 200*128/255+10, about 110.
        paint.setColorFilter(new LightingColorFilter(tempColor, color));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bitmap;
    }
    boolean isOdd(int val) {
        // Tests the lowest bit, which also works for negatives in two's complement: 5 and -3 give
        // true, while 4 and 0 give false.
        return (val & 0x01) != 0;
    }
}
