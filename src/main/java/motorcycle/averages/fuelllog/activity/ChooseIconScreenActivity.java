/*
 * Shows every image in the app's "icons" asset folder in a three-column grid and lets the user
 * pick one as the vehicle picture. onCreate binds the views before it fills the list, because
 * setIconList uses rvColor. The decoded bitmaps and a parallel list of selection flags are shared
 * with ChooseIconListAdapter. A tap marks one flag, saves the chosen asset to a file through
 * Utils, puts that file's Uri in the shared static Utils.selectedImageUri and finishes with
 * RESULT_OK, so the caller reads the choice from that field rather than from the result intent.
 */
package motorcycle.averages.fuelllog.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import motorcycle.averages.fuelllog.R;
import motorcycle.averages.fuelllog.adapter.ChooseIconListAdapter;
import motorcycle.averages.fuelllog.base.BaseActivity;
import motorcycle.averages.fuelllog.interfaces.RecyclerViewItemClickListener;
import motorcycle.averages.fuelllog.utils.AdsUtils;
import motorcycle.averages.fuelllog.utils.Utils;

public class ChooseIconScreenActivity extends BaseActivity implements View.OnClickListener {
    public static int color, r;
    /**
     * Decoded icon bitmaps, in the order the asset listing returns them.
     */
    private List<Bitmap> listIconImage = new ArrayList<>();
    /**
     * One flag for each bitmap at the same index. True means not selected, and a tap leaves at
     * most one entry false.
     */
    private List<Boolean> listClick = new ArrayList<>();
    private ChooseIconListAdapter iconAdapter;
    private DisplayMetrics Dm;
    private int h, w, fl_height, fl_width;
    /**
     * File names under the "icons" asset folder, listed once and used again to reopen the chosen
     * file when it is tapped.
     */
    private String[] icons;
    @BindView(R.id.rvColor)
    RecyclerView rvColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Utils.changeStatusAndNavigationBarColor(getActivity());
        setContentView(R.layout.activity_choose_icon);
        ButterKnife.bind(this);
        initBackPress(true);
        setWidgetOperations();
        setData();
        manageDisplayMatrix();
        setIconList();
        RelativeLayout rlContainer = findViewById(R.id.ad_container);
        AdsUtils.loadStartAppBannerAds(getApplicationContext(), rlContainer);
    }

    private void setData() {
        setTitleText(getResources().getString(R.string.choose_vehicle));
    }

    private void setWidgetOperations() {
    }

    /**
     * Scales a 698 by 702 reference box from a 720 by 1280 layout to the real screen using integer
     * math. On a 1080 by 1920 display, fl_width is 698*1080/720 = 1047 and fl_height is
     * 702*1920/1280 = 1053.
     */
    private void manageDisplayMatrix() {
        Dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(Dm);
        h = Dm.heightPixels;
        w = Dm.widthPixels;
        fl_height = 702;
        fl_width = 698;
        fl_height = fl_height * h / 1280;
        fl_width = fl_width * w / 720;
        Log.i(">>>asd>>", "w  " + fl_width + "h  " + fl_height);
    }

    private void setIconList() {
        rvColor.setLayoutManager(new GridLayoutManager(this, 3));
        listIconImage.clear();

        // The asset folder is listed only on the first call, and later calls reuse the cached
        // names.
        if (icons == null) {
            AssetManager am = getAssets();
            try {
                icons = am.list("icons");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < icons.length; i++) {
            try {
                // A file that fails to open is skipped, so listIconImage can end up shorter than
                // icons.
                InputStream in = getAssets().open("icons/" + icons[i]);
                Bitmap bmp = BitmapFactory.decodeStream(in);
                in.close();
                listIconImage.add(bmp);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Every bitmap starts unselected.
        for (int i = 0; i < listIconImage.size(); i++) {
            listClick.add(i, true);
        }

        Log.e("listIconImage", "" + listIconImage.size());
        iconAdapter = new ChooseIconListAdapter(this, listIconImage, listClick);
        iconAdapter.setonRecycleViewItemClickListnerFiles(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position, View v, String title, boolean is_favourite) {
                if (v.getId() == R.id.color_Iv) {
                    // Clears the earlier selection by resetting the first false flag. Only one
                    // flag is ever false, so this returns the whole list to unselected before the
                    // tapped entry is marked.
                    for (int i = 0; i < listClick.size(); i++) {
                        if (!listClick.get(i)) {
                            listClick.set(i, true);
                            break;
                        }
                    }
                    listClick.set(position, false);
                    iconAdapter.notifyDataSetChanged();

                    try {
                        // The full asset is decoded again by its name instead of reusing the grid
                        // bitmap, then written to a file by Utils.saveBitmapImage, and its Uri
                        // replaces Utils.selectedImageUri. The returned intent carries no extras.
                        // If an IOException occurs, the screen stays open.
                        InputStream in = getAssets().open("icons/" + icons[position]);
                        Bitmap bmp = BitmapFactory.decodeStream(in);
                        in.close();
                        Utils.selectedImageUri = Uri.fromFile(Utils.saveBitmapImage(ChooseIconScreenActivity.this, bmp));
                        Intent returnIntent = new Intent();
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        rvColor.setAdapter(iconAdapter);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }
}
