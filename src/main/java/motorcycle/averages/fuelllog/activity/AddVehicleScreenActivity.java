/*
 * Runs a form screen for registering a vehicle and storing it in the local database. Setup reads
 * the screen size, picks a temporary image file, fills the unit labels from preferences, shows a
 * rounded default picture and loads suggestion lists. Tapping the photo opens a chooser that
 * starts either the icon screen or a gallery pick; a gallery result is forwarded to the crop
 * screen. Both paths return under BACK_FROM_ACTIVITY, where the image is read from the static
 * Utils.selectedImageUri or from mFileTemp, rounded and kept in croppedImage for saving. Saving
 * validates five text fields in order and then inserts one row.
 */
package motorcycle.averages.fuelllog.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.ByteArrayOutputStream;
import java.io.File;

import motorcycle.averages.fuelllog.R;
import motorcycle.averages.fuelllog.base.BaseActivity;
import motorcycle.averages.fuelllog.bitmap.AdjustBitmap;
import motorcycle.averages.fuelllog.localdatabase.DatabaseHelper;
import motorcycle.averages.fuelllog.utils.AdsUtils;
import motorcycle.averages.fuelllog.utils.Constant;
import motorcycle.averages.fuelllog.utils.Utils;

/**
 * Activity used for add new vehicle details.
 */
public class AddVehicleScreenActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code shared by the icon chooser and the crop screen, so both results are handled in
     * one branch of onActivityResult.
     */
    public static final int BACK_FROM_ACTIVITY = 98;
    /**
     * Request code for the gallery pick, whose result is forwarded to the crop screen rather than
     * shown directly.
     */
    public static final int RESULT_FROM_GALLERY = 2;
    @BindView(R.id.tvMeterType)
    TextView tvMeterType;
    @BindView(R.id.edRegistrationNo)
    EditText edRegistrationNo;
    @BindView(R.id.atCompany)
    AutoCompleteTextView atCompany;
    @BindView(R.id.atModel)
    AutoCompleteTextView atModel;
    @BindView(R.id.edMeterReading)
    EditText edMeterReading;
    @BindView(R.id.spMeterReading)
    Spinner spMeterReading;
    @BindView(R.id.tvReserveType)
    TextView tvReserveType;
    @BindView(R.id.edReserve)
    EditText edReserve;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.rbCar)
    RadioButton rbCar;
    @BindView(R.id.rbBike)
    RadioButton rbBike;
    @BindView(R.id.rbScooter)
    RadioButton rbScooter;
    @BindView(R.id.rbTruck)
    RadioButton rbTruck;
    @BindView(R.id.rgVehicleType)
    RadioGroup rgVehicleType;
    @BindView(R.id.spReserve)
    Spinner spReserve;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.rlPhoto)
    RelativeLayout rlPhoto;
    /**
     * Created in prepareFile and used both for inserting in AddData and for reading in
     * viewAllData.
     */
    private DatabaseHelper myDb;
    /**
     * croppedImage always holds the rounded bitmap that is shown and later saved as PNG bytes;
     * croppedEditImage keeps the last loaded image before rounding.
     */
    private Bitmap croppedImage, croppedEditImage;
    /**
     * Width and height of the most recently loaded image.
     */
    private int BitWidth2, BitHeight2;
    /**
     * Taken from the display metrics in prepareFile and passed to AdjustBitmap.decodeFile when the
     * image comes from mFileTemp.
     */
    private int screenHeight, screenWidth;
    private DisplayMetrics displayMetrics;
    /**
     * Only a path; it is decoded in the branch of onActivityResult where no URI was handed back.
     */
    private File mFileTemp;
    /**
     * Local copy of the static Utils.selectedImageUri, refreshed each time a result arrives.
     */
    private Uri selectedImageUri;

    /**
     * This Activity is used for initialize views and
     * other intance used in this Activity.
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.changeStatusAndNavigationBarColor(getActivity());
        setContentView(R.layout.activity_addvehicle);
        // Binding must follow setContentView so every @BindView field resolves; all the setup
        // calls below use those fields.
        ButterKnife.bind(this);
        // Installs a VM policy with no checks enabled, replacing any earlier VM policy for this
        // process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        initializeBackPress();
        // Runs before setData because it creates myDb and records the screen size used later for
        // decoding.
        prepareFile();
        setWidgetOperations();
        setData();
        prepareSpinnersAndAutoComplete();
        // Loads an interstitial ad now so lodesFullAds can show it later; the banner goes into the
        // ad_container layout.
        AdsUtils.loadStartAppInterstitialAds(AddVehicleScreenActivity.this);
        RelativeLayout layoutBanner = findViewById(R.id.ad_container);
        AdsUtils.loadStartAppBannerAds(getApplicationContext(), layoutBanner);
    }

    /**
     * This activity is used for back pressed in this Activity.
     */
    private void initializeBackPress() {
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * This method is used for prepare or create file.
     */
    private void prepareFile() {
        // The pixel sizes saved here later bound decoding of the temporary image file.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        myDb = new DatabaseHelper(this);
        // Uses the root of shared external storage when it is mounted, otherwise the app's private
        // files directory; the file name is the same either way.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), "tempBackgroung.jpg");
        } else {
            mFileTemp = new File(getFilesDir(), "tempBackgroung.jpg");
        }
    }

    /**
     * This methos is used for set or handle clicks for all widgets.
     */
    private void setWidgetOperations() {
        tvSave.setOnClickListener(this);
        ivPhoto.setOnClickListener(this);
    }

    /**
     * This method is used for set all data to the widgets.
     */
    private void setData() {
        setTitleText(getResources().getString(R.string.add_vehicle));
        // Unit labels come from preferences, falling back to KM and Ltr when nothing has been
        // stored.
        String distanceType = Utils.getPref(getActivity(), "Distancemetric", "KM");
        String volumeType = Utils.getPref(getActivity(), "Volumemetric", "Ltr");
        tvMeterType.setText(distanceType);
        tvReserveType.setText(volumeType);
        // The default picture is saved with the vehicle if the user never picks one, since AddData
        // always encodes croppedImage.
        croppedImage = ((BitmapDrawable) getResources().getDrawable(R.drawable.dvehicle)).getBitmap();
        croppedImage = createRoundedRectBitmap(croppedImage, 360.0f, 360.0f, 360.0f, 360.0f);
        ivPhoto.setImageBitmap(croppedImage);
    }

    /**
     * This method is used for setup spinners and Autocompletes in Activity to add vehicle.
     */
    private void prepareSpinnersAndAutoComplete() {
        // The spinners list unit names from Constant; only the text fields are read when saving.
        ArrayAdapter<String> lenghtdata = new ArrayAdapter<String>(AddVehicleScreenActivity.this, android.R.layout.simple_spinner_item, Constant.lengthUnitType);
        lenghtdata.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spMeterReading.setAdapter(lenghtdata);
        ArrayAdapter<String> fuelsdata = new ArrayAdapter<String>(AddVehicleScreenActivity.this, android.R.layout.simple_spinner_item, Constant.fuelUnitType);
        fuelsdata.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spReserve.setAdapter(fuelsdata);
        ArrayAdapter<String> autocompleteData = new ArrayAdapter<String>(AddVehicleScreenActivity.this, R.layout.dropdownl, Constant.companyName);
        // A threshold of 1 makes suggestions appear after the first typed character.
        atCompany.setThreshold(1);
        atCompany.setAdapter(autocompleteData);
        ArrayAdapter<String> autocompleteDatadata = new ArrayAdapter<String>(AddVehicleScreenActivity.this, R.layout.dropdownl, Constant.modelName);
        atModel.setThreshold(1);
        atModel.setAdapter(autocompleteDatadata);
    }

    /**
     * This method is used for show dialog for capture image in camera or select
     * image from Gallary.
     */
    private void showSelectImageDialog() {
        // Shown on API 21 and above only, because AlertDialog.Builder.setView with a layout
        // resource id exists from that level.
        final AlertDialog.Builder editAlert = new AlertDialog.Builder(AddVehicleScreenActivity.this);
        editAlert.setView(R.layout.cam_galleryalert);
        final AlertDialog editDialog = editAlert.create();
        editDialog.show();
        // The back key closes the chooser, but touches outside it do not.
        editDialog.setCancelable(true);
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
        // The window is sized from the screen width; for example a 1080 px wide screen gives a 980
        // px wide dialog.
        DisplayMetrics displaymetrics = getApplicationContext().getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        Window window = editDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.windowAnimations = R.style.DialogAnimation;
        // Clearing FLAG_DIM_BEHIND leaves the activity behind the dialog undimmed, and the
        // background is made transparent so the layout's own shape shows.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.width = width - 100;
        window.setAttributes(wlp);
        // The views are looked up after create and show, because the AlertDialog inflates its
        // layout only then.
        final LinearLayout buttonCamera = editDialog.findViewById(R.id.linCamera);
        final LinearLayout buttonGallery = editDialog.findViewById(R.id.linGallery);
        final ImageView cancelBtn = editDialog.findViewById(R.id.Cancel_Iv);
        editDialog.show();
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editDialog.dismiss();
            }
        });
        buttonCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera row opens the icon chooser, whose result arrives under
                // BACK_FROM_ACTIVITY.
                final Intent intent = new Intent(AddVehicleScreenActivity.this, ChooseIconScreenActivity.class);
                startNewActivityForResult(intent, BACK_FROM_ACTIVITY);
                editDialog.dismiss();
            }
        });
        buttonGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gallery pick restricted to images; its result arrives under RESULT_FROM_GALLERY.
                final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startNewActivityForResult(intent, RESULT_FROM_GALLERY);
                editDialog.dismiss();
            }
        });
    }

    /**
     * Returns a copy of the bitmap clipped to a rounded rectangle.
     */
    private static Bitmap createRoundedRectBitmap(Bitmap bitmap, float tlr, float blr, float trr, float brr) {
        // The ARGB_8888 output has an alpha channel, so pixels outside the rounded shape can stay
        // transparent.
        Bitmap rbitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rbitmap);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectf = new RectF(rect);
        final Path clippingPath = new Path();
        final float radii[] = {tlr, brr, blr, blr, trr, trr, brr, brr};
        paint.setAntiAlias(true);
        // Starts from a fully transparent canvas so the corners carry no color.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFFFFFFFF);
        clippingPath.addRoundRect(rectf, radii, Path.Direction.CW);
        // The opaque white path acts as a mask: it marks which pixels the source may occupy.
        canvas.drawPath(clippingPath, paint);
        // With SRC_IN the source bitmap is drawn only where the mask already has pixels, so
        // everything outside the rounded path stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return rbitmap;
    }

    /**
     * This method is used for store data in local database.
     */
    private void AddData() {
        // The label text of the checked radio button is stored as the vehicle type.
        int selectedId = rgVehicleType.getCheckedRadioButtonId();
        RadioButton rb = findViewById(selectedId);
        String RegNo = edRegistrationNo.getText().toString();
        String VehTypes = rb.getText().toString();
        String vendor = atCompany.getText().toString();
        String model = atModel.getText().toString();
        // Encoded before validation, so the saved picture is whichever rounded bitmap is current,
        // or the default one.
        byte[] imageAsByte = getBitmapAsByteArray(croppedImage);
        String Meter = edMeterReading.getText().toString();
        String Reserve = edReserve.getText().toString();
        // Checks run in a fixed order and only the first empty field is reported; for example,
        // with registration filled and both company and model empty, only the company message
        // appears. Values are not trimmed, so a single space passes.
        if (RegNo.length() <= 0) {
            showToast(getString(R.string.please_enter_vehicle_registration_number));
        } else if (vendor.length() <= 0) {
            showToast(getString(R.string.please_enter_vehicle_company_name));
        } else if (model.length() <= 0) {
            showToast(getString(R.string.please_ente_vehicle_modelname));
        } else if (Meter.length() <= 0) {
            showToast(getString(R.string.pleasE_enter_vehicle_meter_reading));
        } else if (Reserve.length() <= 0) {
            showToast(getString(R.string.please_enter_vehicle_reserve));
        } else {
            // The helper reports success as a boolean; on false the screen stays open with the
            // entered values intact.
            boolean isInserted = myDb.insertVehicleData(RegNo, VehTypes, vendor, model, imageAsByte, Meter, Reserve);
            if (isInserted) {
                showToast(getString(R.string.vehicle_added));
                // The result is set before finish so the calling screen receives RESULT_OK;
                // lodesFullAds still runs because finish does not end the current method.
                setResult(Activity.RESULT_OK);
                finish();
                lodesFullAds();
            } else {
                showToast(getString(R.string.please_enter_valid_data));
            }
        }
    }

    /**
     * This method is used for convert Bitmap as byte array.
     */
    public static byte[] getBitmapAsByteArray(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument is ignored, and the transparent rounded corners
        // are kept.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream);
        return outputStream.toByteArray();
    }

    /**
     * This method is used for view all local database data.
     */
    public void viewAllData() {
        // Closes the cursor on both the empty path and after the loop, and shows the first four
        // columns of each row in a message.
        Cursor res = myDb.getAllVehicleData();
        if (res.getCount() == 0) {
            res.close();
            showMessage("Error", getString(R.string.nothing_found));
            return;
        }
        StringBuffer buffer = new StringBuffer();
        while (res.moveToNext()) {
            buffer.append("Id :" + res.getString(0) + "\n");
            buffer.append("Name :" + res.getString(1) + "\n");
            buffer.append("Surname :" + res.getString(2) + "\n");
            buffer.append("Marks :" + res.getString(3) + "\n\n");
        }
        res.close();
        showMessage("Data", buffer.toString());
    }

    /**
     * Shows the interstitial once the shared counter equals the configured click count, otherwise
     * increments the counter. With a count of 3 the counter goes 0, 1, 2, 3 over three calls and
     * the fourth call shows the ad and resets it to 0. Integer.parseInt throws
     * NumberFormatException if the configured value is not a number.
     */
    private void lodesFullAds() {
        if (Utils.AdsCount == Integer.parseInt(AdsUtils.StartApp_click_count)) {
            AdsUtils.showStartAppInterstitial(AddVehicleScreenActivity.this);
            Utils.AdsCount = 0;
        } else {
            Utils.AdsCount++;
        }
    }

    /**
     * This method is used for show confirmation dialog to discard changes.
     */
    private void showConfirmDiscardDialog() {
        // Appears from onBackPressed only when at least one text field is non-empty.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.discard_changed));
        builder.setMessage(R.string.discard_changed_confirmation);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Leaving through the dialog counts toward the ad counter just like a save or a
                // plain back.
                finish();
                lodesFullAds();
            }
        });
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * This method is used for handle result and set data to widget if that activity called
     * from forward step.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the current picture stays unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_FROM_GALLERY:
                    // The picked URI is put in the shared static field before the crop screen
                    // starts, and the BACK_FROM_ACTIVITY branch later reads that same field.
                    Utils.selectedImageUri = data.getData();
                    selectedImageUri = Utils.selectedImageUri;
                    // Reuses BACK_FROM_ACTIVITY so the crop result is handled exactly like the
                    // icon chooser result.
                    Intent intent = new Intent(AddVehicleScreenActivity.this, CropImageActivity.class);
                    intent.putExtra("isFromMain", true);
                    startNewActivityForResult(intent, BACK_FROM_ACTIVITY);
                    break;
                case BACK_FROM_ACTIVITY:
                    // A non-null shared URI loads the image through the content resolver;
                    // otherwise the image is taken from mFileTemp.
                    if (Utils.selectedImageUri != null) {
                        selectedImageUri = Utils.selectedImageUri;
                        try {
                            this.croppedEditImage = AdjustBitmap.getBitmapFromContentUri(getContentResolver(), selectedImageUri);
                            this.BitWidth2 = this.croppedEditImage.getWidth();
                            this.BitHeight2 = this.croppedEditImage.getHeight();
                            this.croppedEditImage = Bitmap.createScaledBitmap(this.croppedEditImage, this.BitWidth2, this.BitHeight2, false);
                            // The chained assignment first makes both fields point to one mutable
                            // ARGB_8888 copy; croppedImage is then replaced by the rounded
                            // version, leaving croppedEditImage unrounded.
                            this.croppedImage = this.croppedEditImage = this.croppedEditImage.copy(Bitmap.Config.ARGB_8888, true);
                            // Clears the view before the new rounded bitmap is set.
                            ivPhoto.setImageBitmap(null);
                            croppedImage = createRoundedRectBitmap(croppedImage, 360.0f, 360.0f, 360.0f, 360.0f);
                            ivPhoto.setImageBitmap(croppedImage);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast(getString(R.string.something_wrong));
                        }
                    } else {
                        // Decodes the temporary file using the screen height and width saved in
                        // prepareFile, then lets AdjustBitmap correct its orientation.
                        this.croppedEditImage = AdjustBitmap.decodeFile(mFileTemp, screenHeight, screenWidth);
                        this.croppedEditImage = AdjustBitmap.adjustImageOrientation(mFileTemp, croppedEditImage);
                        this.BitWidth2 = this.croppedEditImage.getWidth();
                        this.BitHeight2 = this.croppedEditImage.getHeight();
                        this.croppedEditImage = Bitmap.createScaledBitmap(this.croppedEditImage, this.BitWidth2, this.BitHeight2, false);
                        this.croppedImage = this.croppedEditImage = this.croppedEditImage.copy(Bitmap.Config.ARGB_8888, true);
                        croppedImage = createRoundedRectBitmap(croppedImage, 360.0f, 360.0f, 360.0f, 360.0f);
                        ivPhoto.setImageBitmap(croppedImage);
                    }
                    break;
            }
        }
    }

    /**
     * Asks for confirmation before leaving when any field has been filled in.
     */
    @Override
    public void onBackPressed() {
        // Only the five text fields are checked; a chosen photo or a changed vehicle type alone
        // does not trigger the confirmation.
        String registrationNo = edRegistrationNo.getText().toString();
        String company = atCompany.getText().toString();
        String model = atModel.getText().toString();
        String meterReading = edMeterReading.getText().toString();
        String reserve = edReserve.getText().toString();
        // The nesting means any single non-empty field leads to the discard dialog; only when all
        // five are empty does the screen close straight away.
        if (TextUtils.isEmpty(registrationNo)) {
            if (TextUtils.isEmpty(company)) {
                if (TextUtils.isEmpty(model)) {
                    if (TextUtils.isEmpty(meterReading)) {
                        if (TextUtils.isEmpty(reserve)) {
                            // A plain back with an empty form also counts toward the ad counter.
                            super.onBackPressed();
                            lodesFullAds();
                        } else {
                            showConfirmDiscardDialog();
                        }
                    } else {
                        showConfirmDiscardDialog();
                    }
                } else {
                    showConfirmDiscardDialog();
                }
            } else {
                showConfirmDiscardDialog();
            }
        } else {
            showConfirmDiscardDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keep-screen-on flag is cleared each time the screen pauses, stops or is destroyed,
        // so the display can sleep as usual.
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

    /**
     * This method is used for handle all click events.
     */
    @Override
    public void onClick(View v) {
        // Both listeners were registered in setWidgetOperations; other ids fall through with no
        // effect.
        switch (v.getId()) {
            case R.id.ivPhoto:
                int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                // Below API 21 the chooser is built as a plain Dialog subclass instead of the
                // AlertDialog with a layout resource.
                if (currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    showSelectImageDialog();
                } else {
                    // Offers the same camera and gallery rows as showSelectImageDialog, built from
                    // the same layout.
                    CustomDialogClass cdd = new CustomDialogClass(AddVehicleScreenActivity.this);
                    cdd.show();
                }
                break;
            case R.id.tvSave:
                AddData();
                break;
        }
    }

    /**
     * Custom dialog class used for show gallery and camera for image capture.
     */
    public class CustomDialogClass extends Dialog implements View.OnClickListener {
        /**
         * Being an inner class lets the dialog start activities through the outer activity, so
         * results come back to its onActivityResult.
         */
        ImageView Cancel_Iv;
        public Activity c;
        public Dialog d;
        public LinearLayout linCamera, linGallery;

        /**
         * The back key closes the dialog, but touches outside it do not.
         */
        public CustomDialogClass(Activity a) {
            super(a);
            this.c = a;
            this.setCanceledOnTouchOutside(false);
            this.setCancelable(true);
        }

        @Override
        public void setOnDismissListener(OnDismissListener onDismissListener) {
            super.setOnDismissListener(onDismissListener);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must come before setContentView, because a window feature cannot be requested after
            // content is added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.cam_galleryalert);
            linCamera = findViewById(R.id.linCamera);
            linGallery = findViewById(R.id.linGallery);
            Cancel_Iv = findViewById(R.id.Cancel_Iv);
            linCamera.setOnClickListener(this);
            linGallery.setOnClickListener(this);
            Cancel_Iv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linCamera:
                    final Intent intent = new Intent(AddVehicleScreenActivity.this, ChooseIconScreenActivity.class);
                    // Starts the same icon chooser under the same request code as the API 21 path.
                    startNewActivityForResult(intent, BACK_FROM_ACTIVITY);
                    break;
                case R.id.linGallery:
                    final Intent intentGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intentGallery.setType("image/*");
                    startNewActivityForResult(intentGallery, RESULT_FROM_GALLERY);
                    Log.d("alfafa", "RESULT_FROM_GALLERY");
                    break;
                default:
                    break;
            }
            // Runs after every click, including cancel and unknown ids, so the dialog never stays
            // open after a tap.
            dismiss();
        }
    }
}
