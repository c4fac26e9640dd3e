/*
 * Loads the picture to crop, shrinks it so its longer side is 750 pixels, shows it in an
 * ImageCropView locked to a square, and saves the crop when Done is tapped. The source is the
 * shared static Utils.selectedImageUri when it is set, and otherwise a temp file on external
 * storage or in the app's files folder. Saving overwrites Utils.selectedImageUri with the cropped
 * file's Uri and finishes with RESULT_OK, so the caller reads the result from that field. onCreate
 * must run prepareBitmap before setData, which hands bmp to the view.
 */
package motorcycle.averages.fuelllog.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.io.IOException;

import motorcycle.averages.fuelllog.R;
import motorcycle.averages.fuelllog.base.BaseActivity;
import motorcycle.averages.fuelllog.bitmap.AdjustBitmap;
import motorcycle.averages.fuelllog.utils.AdsUtils;
import motorcycle.averages.fuelllog.utils.Utils;

import write.main.cropper.view.ImageCropView;

public class CropImageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tvDone)
    TextView tvDone;

    private int screenWidth, screenHeight;

    private File mFileTemp;

    private Uri selectedImageUri;

    private Bitmap bmp;

    /**
     * Set from the "isFromMain" intent extra, and decides whether pressing back opens
     * AddVehicleScreenActivity.
     */
    private Boolean isFromMain = false;

    @BindView(R.id.cropImageView)
    ImageCropView cropImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Utils.changeStatusAndNavigationBarColor(getActivity());
        setContentView(R.layout.activity_crop_image);

        ButterKnife.bind(this);
        initBackPress(true);

        collectBundleData();
        setWidgetOperations();
        prepareBitmap();
        setData();

        onCreateActions();

        RelativeLayout rlContainer = findViewById(R.id.ad_container);
        AdsUtils.loadStartAppBannerAds(getApplicationContext(), rlContainer);
    }

    private void collectBundleData() {
        isFromMain = getIntent().getBooleanExtra("isFromMain", false);
    }

    void setWidgetOperations() {
        tvDone.setOnClickListener(this);
    }

    private void prepareBitmap() {
        // The screen size here comes from the application's resources, not from the window.
        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        if (Utils.selectedImageUri != null) {

            selectedImageUri = Utils.selectedImageUri;

            try {
                bmp = AdjustBitmap.getBitmapFromContentUri(getContentResolver(), selectedImageUri);
                // Both branches copy the image into a mutable ARGB_8888 bitmap.
                bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);

            } catch (IOException e) {
                e.printStackTrace();
                showToast(getString(R.string.something_wrong));
                finish();
                return;
            }

        } else {
            // If external storage is not mounted, the same file name is looked up in the app's
            // internal files folder.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                mFileTemp = new File(Environment.getExternalStorageDirectory(), "tempBackgroung.jpg");
            } else {
                mFileTemp = new File(getFilesDir(), "tempBackgroung.jpg");
            }
            // Passes the screen height and width to the decoder, then corrects the orientation
            // from the file before copying.
            bmp = AdjustBitmap.decodeFile(mFileTemp, screenHeight, screenWidth);
            bmp = AdjustBitmap.adjustImageOrientation(mFileTemp, bmp);
            bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
        }

        bmp = getResizedBitmap(bmp, 750);
    }

    private void setData() {

        setTitleText(getResources().getString(R.string.crop_image));
        cropImageView.setImageBitmap(bmp);
    }

    private void onCreateActions() {
        // The square aspect ratio is applied 500 ms later through a Handler on the current thread,
        // not directly in onCreate.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        cropImageView.setAspectRatio(1, 1);
                    }
                }, 500);
    }

    /**
     * Scales bm so its longer side equals newSize and keeps the aspect ratio. A 1500 by 1000 image
     * has ratio 1.5 and becomes 750 by 500. A 1000 by 2000 image has ratio 0.5 and becomes 375 by
     * 750. A square image falls to the else branch and becomes 750 by 750. Smaller images are
     * scaled up.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newSize) {
        float ratio = (float) bm.getWidth() / bm.getHeight();
        int width, height;
        if (ratio > 1) {
            // horizontal image
            width = newSize;
            height = (int) (newSize / ratio);
        } else {
            width = (int) (newSize * ratio);
            height = newSize;
        }
        return Bitmap.createScaledBitmap(bm, width, height, true);
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened with isFromMain, back starts AddVehicleScreenActivity with
        // CLEAR_TOP and NEW_TASK before this screen finishes. Otherwise back just finishes without
        // setting a result.
        if (isFromMain) {
            Intent intent = new Intent(CropImageActivity.this, AddVehicleScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startNewActivity(intent);
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keep-screen-on flag is cleared at pause, stop and destroy, so it is turned off
        // whichever of these paths the screen leaves by.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvDone) {
            // Saves the cropped region from the view through Utils.saveBitmapImage and stores the
            // absolute file's Uri in the shared field. The result intent itself carries no data.
            Utils.selectedImageUri = Uri.fromFile(Utils.saveBitmapImage(CropImageActivity.this, cropImageView.getCroppedImage()).getAbsoluteFile());
            Intent returnIntent = new Intent();
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }
    }
}
