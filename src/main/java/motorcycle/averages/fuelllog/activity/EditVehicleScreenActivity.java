/*
 * Edits one stored vehicle. The vehicle arrives as a JSON extra, is parsed with Gson and copied
 * into the bound form fields, and a save writes the edited values back through DatabaseHelper
 * under the vehicle's id. A chooser dialog replaces the photo either by a gallery pick followed by
 * a crop screen, or by another screen, and both paths return under request code 98. The image is
 * then read from the shared URI in Utils or from a temporary file and clipped to rounded corners.
 * Back navigation compares the text fields with the loaded vehicle and asks before discarding
 * changes.
 */
package motorcycle.averages.fuelllog.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;

import motorcycle.averages.fuelllog.R;
import motorcycle.averages.fuelllog.base.BaseActivity;
import motorcycle.averages.fuelllog.bitmap.AdjustBitmap;
import motorcycle.averages.fuelllog.localdatabase.DatabaseHelper;
import motorcycle.averages.fuelllog.model.VehicleDetail;
import motorcycle.averages.fuelllog.utils.AdsUtils;
import motorcycle.averages.fuelllog.utils.Constant;
import motorcycle.averages.fuelllog.utils.Utils;

/**
 * One click handler serves both the save text and the photo. The views are injected by ButterKnife
 * only when bind runs in onCreate, so every bound field is null before that.
 */
public class EditVehicleScreenActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;

    @BindView(R.id.rgVehicleType)
    RadioGroup rgVehicleType;

    @BindView(R.id.rbBike)
    RadioButton rbBike;

    @BindView(R.id.rbCar)
    RadioButton rbCar;

    @BindView(R.id.rbScooter)
    RadioButton rbScooter;

    @BindView(R.id.rbTruck)
    RadioButton rbTruck;

    @BindView(R.id.edRegistrationNo)
    EditText edRegistrationNo;

    @BindView(R.id.atCompany)
    AutoCompleteTextView atCompany;

    @BindView(R.id.atModel)
    AutoCompleteTextView atModel;

    @BindView(R.id.edMeterReading)
    EditText edMeterReading;

    @BindView(R.id.edReserve)
    EditText edReserve;

    @BindView(R.id.spMeterReading)
    Spinner spMeterReading;

    @BindView(R.id.spReserve)
    Spinner spReserve;

    @BindView(R.id.tvSave)
    TextView tvSave;


    /**
     * Request code for the gallery pick; its result starts the crop screen instead of setting the
     * photo directly.
     */
    public static final int RESULT_FROM_GALLERY = 2;
    /**
     * Request code shared by the crop screen and the icon screen. onActivityResult treats both the
     * same and picks the image source by whether Utils.selectedImageUri is set.
     */
    public static final int BACK_FROM_ACTIVITY = 98;

    /**
     * Vehicle being edited, parsed from the intent extra; while it is null, setData leaves the
     * form empty.
     */
    public VehicleDetail vehicleDetail;

    private DatabaseHelper myDb;

    /**
     * Row id as text, passed to updateVehicleData to choose which row is rewritten.
     */
    private String VId;

    private Uri selectedImageUri;

    /**
     * Size of the latest loaded image, read just before the same-size rescale in onActivityResult.
     */
    int BitHeight2;
    int BitWidth2;

    //variables contains current H & W
    private int h, w;

    /**
     * Rounded bitmap of a newly chosen photo. It stays null until an image comes back, and while
     * it is null addData writes the stored photo bytes back.
     */
    private Bitmap croppedImage;
    /**
     * Intermediate bitmap between decoding and rounding.
     */
    private Bitmap croppedEditImage;
    /**
     * Temporary image file, read when request 98 returns without a shared URI.
     */
    private File mFileTemp;

    /**
     * Screen metrics whose pixel size fills h and w.
     */
    private DisplayMetrics Dm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.changeStatusAndNavigationBarColor(getActivity());

        setContentView(R.layout.activity_editvehicle);
        // Binding must come before the helpers below, since each of them touches injected views.
        ButterKnife.bind(this);

        // ignore URIExposedException
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        initializeBackPress();
        // Must run before setData, which reads vehicleDetail to fill the form.
        collectBundleData();
        prepareSpinnerAutoComplete();
        setWidgetOperations();
        setData();

        // Preloads an interstitial ad, later shown by addData and lodeFullAd, and places a banner
        // in ad_container.
        AdsUtils.loadStartAppInterstitialAds(this);
        RelativeLayout container = findViewById(R.id.ad_container);
        AdsUtils.loadStartAppBannerAds(getApplicationContext(), container);
    }

    /**
     * Show the back button and route it to onBackPressed
     */
    private void initializeBackPress() {
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void collectBundleData() {
        // Without extras vehicleDetail stays null. A missing key yields an empty string, and Gson
        // returns null for empty input, so vehicleDetail is null then too.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String bVEHICLEDETAILITEM = bundle.getString("bVEHICLE_DETAIL_ITEM", "");
            Gson gson = new Gson();
            vehicleDetail = gson.fromJson(bVEHICLEDETAILITEM, new TypeToken<VehicleDetail>() {
            }.getType());
        }
    }

    private void setWidgetOperations() {
        tvSave.setOnClickListener(this);
        ivPhoto.setOnClickListener(this);
    }

    private void setData() {
        setTitleText(getResources().getString(R.string.edit_vehicle));

        // Screen size in pixels; h and w are later passed to AdjustBitmap.decodeFile, height
        // first.
        Dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(Dm);

        h = Dm.heightPixels;
        w = Dm.widthPixels;

        myDb = new DatabaseHelper(this);

        // The temp file sits on external storage when it is mounted, else in the app's private
        // files directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), "tempBackgroung.jpg");
        } else {
            mFileTemp = new File(getFilesDir(), "tempBackgroung.jpg");
        }

        // Fields are filled only when a vehicle was parsed; the stored photo bytes are decoded
        // straight into the image view.
        if (vehicleDetail != null) {
            String editCompanyName = vehicleDetail.getCompanyName();
            String editRegistrationno = vehicleDetail.getRegistrationNo();
            String editVehicletype = vehicleDetail.getVehicleType();
            byte[] editPhoto = vehicleDetail.getPhoto();
            String editModel = vehicleDetail.getModoleName();
            String editMeterreading = vehicleDetail.getMeterereding();
            String editReserver = vehicleDetail.getReserve();
            VId = String.valueOf(vehicleDetail.getId());

            edRegistrationNo.setText(editRegistrationno);
            atCompany.setText(editCompanyName);
            atModel.setText(editModel);
            edMeterReading.setText(editMeterreading);
            edReserve.setText(editReserver);

            Bitmap bitmap = BitmapFactory.decodeByteArray(editPhoto, 0, editPhoto.length);
            ivPhoto.setImageBitmap(bitmap);

            // The stored type is matched exactly against four labels. Any other value leaves no
            // button checked, and addData then keeps the stored type.
            if (editVehicletype.equals("Bike")) {
                rbBike.setChecked(true);

            } else if (editVehicletype.equals("Car")) {
                rbCar.setChecked(true);
            } else if (editVehicletype.equals("Scooter")) {
                rbScooter.setChecked(true);
            } else if (editVehicletype.equals("Truck/Bus")) {
                rbTruck.setChecked(true);
            }
        }
    }

    private void prepareSpinnerAutoComplete() {
        // Unit pickers: length units for the meter reading, fuel units for the reserve.
        ArrayAdapter<String> dataSpinnerAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, Constant.lengthUnitType);
        dataSpinnerAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spMeterReading.setAdapter(dataSpinnerAdapter);

        dataSpinnerAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, Constant.fuelUnitType);
        dataSpinnerAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spReserve.setAdapter(dataSpinnerAdapter);

        // Company suggestions come from the fixed list in Constant.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.dropdownl, Constant.companyName);
        atCompany.setThreshold(1);//will start working from first character
        atCompany.setAdapter(dataAdapter);//setting the adapter data into the AutoCompleteTextView

        // Model suggestions come from one fixed list and are not narrowed by the chosen company.
        ArrayAdapter<String> modelAdapter = new ArrayAdapter<String>(this, R.layout.dropdownl, Constant.modelName);
        atModel.setThreshold(1);
        atModel.setAdapter(modelAdapter);
    }

    private void showImageSelectionDialog() {
        // setView with a layout id needs API 21, which is why onClick falls back to
        // CustomDialogClass on older devices. The dialog is shown before its window and views are
        // touched, since its content is inflated on show.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(R.layout.cam_galleryalert);
        final AlertDialog dialogShow = dialog.create();
        dialogShow.show();
        dialogShow.setCancelable(true);
        dialogShow.setCanceledOnTouchOutside(false);
        dialogShow.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
            }
        });

        Resources resources = getApplicationContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        Window window = dialogShow.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.windowAnimations = R.style.DialogAnimation;
        // With FLAG_DIM_BEHIND cleared, the screen behind stays undimmed. The width is the screen
        // width minus 100 pixels, e.g. 980 on a 1080-pixel-wide screen.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.width = width - 100;
        window.setAttributes(wlp);

        final LinearLayout linCamera = dialogShow
                .findViewById(R.id.linCamera);
        final LinearLayout linGallery = dialogShow
                .findViewById(R.id.linGallery);

        final ImageView Cancel_Iv = dialogShow
                .findViewById(R.id.Cancel_Iv);

        dialogShow.show();

        Cancel_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShow.dismiss();
            }
        });
        // This option opens ChooseIconScreenActivity, whatever its id says; the result comes back
        // under BACK_FROM_ACTIVITY.
        linCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(EditVehicleScreenActivity.this, ChooseIconScreenActivity.class);
                startNewActivityForResult(intent, BACK_FROM_ACTIVITY);
                dialogShow.dismiss();
            }
        });
        // Image-only gallery pick; the result comes back under RESULT_FROM_GALLERY.
        linGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startNewActivityForResult(intent, RESULT_FROM_GALLERY);

                dialogShow.dismiss();

            }
        });
    }

    // create a bit map for crop view
    private static Bitmap createRoundedRectBitmap(final Bitmap input, final float topLeft, final float topRight,
                                                  final float bottomRight, final float bottomLeft) {
        // Draws a white rounded shape on a transparent bitmap of the input's size, then draws the
        // input over it. Callers pass 360 for every corner, so all corners get the same radius.
        final Bitmap output = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, input.getWidth(), input.getHeight());
        final RectF rectF = new RectF(rect);
        final Path path = new Path();

        final float[] raddi = {topLeft, bottomLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};

        paint.setAntiAlias(true);

        // Start fully transparent so pixels outside the path stay clear in the result.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.WHITE);
        path.addRoundRect(rectF, raddi, Path.Direction.CW);

        canvas.drawPath(path, paint);

        // SRC_IN keeps the input only where the white shape was drawn, so the image takes the
        // shape's outline.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(input, rect, rect, paint);

        return output;
    }

    // Validate the input and update the vehicle
    private void addData() {
        int selectedId = rgVehicleType.getCheckedRadioButtonId();
        // getCheckedRadioButtonId returns -1 when no type is checked, and the type is read from
        // the button's label. The saved type string is therefore whatever text the chosen radio
        // button shows, or the stored type when none is checked.
        RadioButton rb = findViewById(selectedId);
        String regNo = edRegistrationNo.getText().toString();
        String vehicleType = rb != null ? rb.getText().toString() : vehicleDetail.getVehicleType();
        String company = atCompany.getText().toString();
        String model = atModel.getText().toString();
        // A new photo is encoded to PNG bytes; otherwise the stored bytes are rewritten unchanged.
        byte[] photo = croppedImage != null ? getBitmapAsByteArray(croppedImage) : vehicleDetail.getPhoto();

        String meterReading = edMeterReading.getText().toString();
        String reserve = edReserve.getText().toString();

        // Store data matches conditions
        if (regNo.length() <= 0) {
            showToast(getString(R.string.please_entervehicle_registration_number));
        } else if (company.length() <= 0) {
            showToast(getString(R.string.please_enter_vehicle_company_name));
        } else if (model.length() <= 0) {
            showToast(getString(R.string.please_enter_vehicle_model_name));
        } else if (meterReading.length() <= 0) {
            showToast(getString(R.string.please_enter_vehicle_meter_reading));
        } else if (reserve.length() <= 0) {
            showToast(getString(R.string.please_enter_vehicle_reserve));
        } else {
            // Rewrites the row for VId with every field, including type and photo.
            boolean isUpdated = myDb.updateVehicleData(VId, regNo, vehicleType, company, model, photo, meterReading, reserve);

            if (isUpdated) {
                showToast(getString(R.string.vehicle_edited));
                // RESULT_OK tells the caller that the row changed. The interstitial is requested
                // after finish, with this activity still passed as its context.
                setResult(Activity.RESULT_OK);
                finish();
                AdsUtils.showStartAppInterstitial(EditVehicleScreenActivity.this);
            } else {
                showToast(getString(R.string.vehicle_not_added));
            }
        }
    }

    // convert from bitmap to byte array
    public static byte[] getBitmapAsByteArray(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 0 does not lower the output quality.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream);
        return outputStream.toByteArray();
    }

    //view all data
    public void viewAllData() {
        // Builds one text block from the first four columns of every vehicle row and shows it. An
        // empty result shows an error message instead, and the cursor is closed on both paths.
        Cursor res = myDb.getAllVehicleData();
        if (res.getCount() == 0) {
            res.close();
            // show message
            showMessage("Error", "Nothing found");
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

        // Show all data
        showMessage("Data", buffer.toString());
    }

    //Full screen ad

    private void lodeFullAd() {
        // Shows the interstitial once every few calls. With a configured count of "3" and the
        // counter at 0, three calls raise it to 3 and the fourth shows the ad and resets it. A
        // count string that is not a number makes parseInt throw.
        if (Utils.AdsCount == Integer.parseInt(AdsUtils.StartApp_click_count)) {
            AdsUtils.showStartAppInterstitial(EditVehicleScreenActivity.this);
            Utils.AdsCount = 0;
        } else {
            Utils.AdsCount++;
        }
    }

    //Alert Dialog

    private void showConfirmDiscardDialog() {
        // Yes closes the screen without saving and counts toward the ad; No only closes the
        // dialog, keeping the edits.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.discard_changed));
        builder.setMessage(R.string.discard_changed_confirmation);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                finish();
                lodeFullAd();
            }
        });
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });
        builder.show();
    }

    // Activity result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the current photo stays.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_FROM_GALLERY:
                    // The crop intent carries no data, so the picked URI is handed over only
                    // through the static Utils.selectedImageUri.
                    selectedImageUri = data.getData();
                    Utils.selectedImageUri = selectedImageUri;
                    Intent intent = new Intent(EditVehicleScreenActivity.this, CropImageActivity.class);
                    startNewActivityForResult(intent, BACK_FROM_ACTIVITY);

                    break;

                case BACK_FROM_ACTIVITY:
                    // A set shared URI selects the content-URI path; otherwise the image is read
                    // from mFileTemp.
                    if (Utils.selectedImageUri != null) {
                        selectedImageUri = Utils.selectedImageUri;
                        try {
                            croppedEditImage = AdjustBitmap.getBitmapFromContentUri(getContentResolver(), selectedImageUri);
                            BitWidth2 = croppedEditImage.getWidth();
                            BitHeight2 = croppedEditImage.getHeight();
                            // Scaling to the bitmap's own width and height keeps its size; the
                            // copy then yields a mutable ARGB_8888 bitmap.
                            croppedEditImage = Bitmap.createScaledBitmap(croppedEditImage, BitWidth2, BitHeight2, false);
                            croppedEditImage = croppedEditImage.copy(Bitmap.Config.ARGB_8888, true);
                            croppedImage = croppedEditImage;
                            ivPhoto.setImageBitmap(null);
                            // Rounding replaces croppedImage with a new bitmap, which is the one
                            // addData saves.
                            croppedImage = createRoundedRectBitmap(croppedImage, 360.0f, 360.0f, 360.0f, 360.0f);
                            ivPhoto.setImageBitmap(croppedImage);
                        } catch (Exception e) {
                            // A failure while decoding or scaling happens before croppedImage is
                            // assigned, so the previous photo remains and only a toast appears.
                            e.printStackTrace();
                            showToast(getString(R.string.something_wrong));
                        }
                    } else {
                        //set the temp selected image via camera
                        croppedEditImage = AdjustBitmap.decodeFile(mFileTemp, h, w);

                        // Same pipeline as the URI branch, with decodeFile sized by screen height
                        // and width, and an orientation step applied using the same file.
                        croppedEditImage = AdjustBitmap.adjustImageOrientation(mFileTemp, croppedEditImage);
                        BitWidth2 = croppedEditImage.getWidth();
                        BitHeight2 = croppedEditImage.getHeight();
                        croppedEditImage = Bitmap.createScaledBitmap(croppedEditImage, BitWidth2, BitHeight2, false);
                        croppedEditImage = croppedEditImage.copy(Bitmap.Config.ARGB_8888, true);
                        croppedImage = croppedEditImage;
                        //create a rounded bitmap for temp image
                        croppedImage = createRoundedRectBitmap(croppedImage, 360.0f, 360.0f, 360.0f, 360.0f);
                        ivPhoto.setImageBitmap(croppedImage);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keep-screen-on flag is cleared in pause, stop and destroy, so whichever of them runs
        // leaves the window without it.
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
    public void onBackPressed() {
        String editRegNo = edRegistrationNo.getText().toString();
        String editCompany = atCompany.getText().toString();
        String editModel = atModel.getText().toString();
        String editReading = edMeterReading.getText().toString();
        String editReserve = edReserve.getText().toString();

        // Any of the five text fields differing from the loaded vehicle opens the discard dialog.
        if (editRegNo.equals(vehicleDetail.getRegistrationNo())) {
            if (editCompany.equals(vehicleDetail.getCompanyName())) {
                if (editModel.equals(vehicleDetail.getModoleName())) {
                    if (editReading.equals(vehicleDetail.getMeterereding())) {
                        if (editReserve.equals(vehicleDetail.getReserve())) {
                            // Only when all five match does the default back run, followed by an
                            // ad-count step. Type and photo are not compared, so changing only
                            // those exits without asking.
                            super.onBackPressed();
                            lodeFullAd();
                        } else showConfirmDiscardDialog();
                    } else showConfirmDiscardDialog();
                } else showConfirmDiscardDialog();
            } else showConfirmDiscardDialog();
        } else showConfirmDiscardDialog();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.ivPhoto:
                // Lollipop and newer use the layout-based AlertDialog; older versions use the
                // Dialog subclass below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    showImageSelectionDialog();
                } else {
                    CustomDialogClass cdd = new CustomDialogClass(EditVehicleScreenActivity.this);
                    cdd.show();
                }
                break;
            case R.id.tvSave:
                addData();
                break;
        }
    }

    /**
     * Older-version chooser built as a Dialog subclass, with the same layout and request codes as
     * showImageSelectionDialog.
     */
    public class CustomDialogClass extends Dialog implements
            View.OnClickListener {

        public Activity c;
        public Dialog d;
        public LinearLayout linCamera, linGallery;
        ImageView Cancel_Iv;

        public CustomDialogClass(Activity a) {
            super(a);
            this.c = a;
            setCanceledOnTouchOutside(false);
            setCancelable(true);
        }

        @Override
        public void setOnDismissListener(OnDismissListener listener) {
            // Only delegates to Dialog.
            super.setOnDismissListener(listener);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must precede setContentView, since window features cannot be requested once content
            // is set.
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
            // Cancel_Iv falls to default, so it only dismisses; each branch dismisses after
            // starting its activity.
            switch (v.getId()) {
                case R.id.linCamera:
                    Intent intent = new Intent(EditVehicleScreenActivity.this, ChooseIconScreenActivity.class);
                    startNewActivityForResult(intent, BACK_FROM_ACTIVITY);
                    break;
                case R.id.linGallery:

                    intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startNewActivityForResult(intent, RESULT_FROM_GALLERY);

                    Log.d("alfafa", "RESULT_FROM_GALLERY");
                    break;
                default:
                    break;
            }
            dismiss();
        }
    }
}
