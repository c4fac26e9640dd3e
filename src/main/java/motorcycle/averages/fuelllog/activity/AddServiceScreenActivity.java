/*
 * Collects one service-log entry for a chosen vehicle and writes it to the local SQLite database.
 * onCreate binds the views, opens DatabaseHelper, fills the unit spinners and the vehicle spinner,
 * and attaches date pickers to the two date fields. Saving runs addData, which checks each field
 * in turn and then inserts through myDb. onBackPressed checks the same fields: if anything has
 * been typed it asks before leaving. Both date pickers read and write the same myCalendar, so a
 * date picked in one dialog becomes the starting date of the other.
 */
package motorcycle.averages.fuelllog.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import motorcycle.averages.fuelllog.R;
import motorcycle.averages.fuelllog.adapter.VehicleSpinnerAdapter;
import motorcycle.averages.fuelllog.base.BaseActivity;
import motorcycle.averages.fuelllog.localdatabase.DatabaseHelper;
import motorcycle.averages.fuelllog.model.VehicleDetail;
import motorcycle.averages.fuelllog.utils.AdsUtils;
import motorcycle.averages.fuelllog.utils.Constant;
import motorcycle.averages.fuelllog.utils.Utils;

public class AddServiceScreenActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by viewAllData in cursor order and handed to the spinner adapter, so a spinner
     * position is also an index into this list; addData relies on that to find the registration
     * number.
     */
    public List<VehicleDetail> vehicleDetailList = new ArrayList<>();
    private DatabaseHelper myDb;
    @BindView(R.id.spVehicle)
    Spinner spVehicle;
    @BindView(R.id.edServiceDate)
    EditText edServiceDate;
    @BindView(R.id.edTarget)
    EditText edTarget;
    @BindView(R.id.edNextTargetDate)
    EditText edNextTargetDate;
    @BindView(R.id.edRemarksAny)
    EditText edRemarksAny;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.spServiceDate)
    Spinner spServiceDate;
    @BindView(R.id.spNextTarget)
    Spinner spNextTarget;
    @BindView(R.id.edServiceDistance)
    EditText edServiceDistance;
    @BindView(R.id.tvServiceType)
    TextView tvServiceType;
    @BindView(R.id.tvNextTargetType)
    TextView tvNextTargetType;
    /**
     * Gates the toast in the vehicle spinner's selection listener; while false, selections raise
     * no toast.
     */
    private boolean isUserInteracting;
    /**
     * Shared by both date pickers: each dialog opens on its current value, and each onDateSet
     * overwrites its year, month and day.
     */
    private Calendar myCalendar = Calendar.getInstance();
    /**
     * Holds the last service-date dialog; the next-target listener declares its own local of the
     * same name instead.
     */
    private DatePickerDialog dialog1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.changeStatusAndNavigationBarColor(getActivity());
        setContentView(R.layout.activity_addservice);
        // Must run before any method below that touches a bound view, or those fields are still
        // null.
        ButterKnife.bind(this);
        initializeBackPress();
        // Runs before viewAllData, which reads from myDb.
        prepareDB();
        setWidgetOperations();
        prepareSpinner();
        setData();
        viewAllData();
        mangeNextTargetDatePicker();
        mangeServiceDatePicker();

        /**
         * Load start app interstitial & banner ads
         */
        AdsUtils.loadStartAppInterstitialAds(this);
        // Banner ads are placed inside this layout container.
        RelativeLayout relativeLayout = findViewById(R.id.ad_container);
        AdsUtils.loadStartAppBannerAds(getApplicationContext(), relativeLayout);
    }


    /**
     * Set up back button
     */
    private void initializeBackPress() {
        ImageView iv_Back = findViewById(R.id.ivBack);
        iv_Back.setVisibility(View.VISIBLE);
        iv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * prepare db
     */
    private void prepareDB() {
        myDb = new DatabaseHelper(getApplicationContext());
        vehicleDetailList.clear();
    }

    /**
     * Set Possible Click Event to Widgets
     */

    private void setWidgetOperations() {
        tvSave.setOnClickListener(this);
    }

    /**
     * Set Data
     */
    private void setData() {
        setTitleText(getString(R.string.add_service));
        // Falls back to "KM" when no preference is stored; both distance fields show this unit as
        // their suffix.
        String durationType = Utils.getPref(getActivity(), "Distancemetric", "KM");
        Utils.getPref(getActivity(), "Volumemetric", "Ltr");
        tvServiceType.setText(durationType);
        tvNextTargetType.setText(durationType);
        // Pre-fills today in the same dd-MMM-yyyy pattern the pickers write, so the service date
        // is never empty unless cleared by hand.
        edServiceDate.setText(Utils.getCurrentDate("dd-MMM-yyyy"));
    }

    /**
     * Initialize Manage Spinner
     */
    private void prepareSpinner() {

        // spServiceDate lists Constant.lengthUnitType and spNextTarget lists
        // Constant.fuelUnitType; neither selection is read by addData.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, Constant.lengthUnitType);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spServiceDate.setAdapter(adapter);

        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, Constant.fuelUnitType);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spNextTarget.setAdapter(adapter1);

    }

    /**
     * Manage Service Date Picker
     */
    private void mangeServiceDatePicker() {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateServiceDateLabel();
            }

        };

        // The service date picker has no minimum date.
        edServiceDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog1 = new DatePickerDialog(AddServiceScreenActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                dialog1.show();
            }
        });
    }

    /**
     * Set Service Date
     */

    private void updateServiceDateLabel() {
        // Locale.US keeps the month abbreviation in English whatever the device language, matching
        // the pre-filled value.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        edServiceDate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Load all vehicles from SQLite into the vehicle spinner
     */
    public void viewAllData() {
        // Column indices 0 to 7 below depend on the column order that getAllVehicleData returns.
        // On an empty cursor the method returns before any adapter is set, and addData then
        // rejects saving because the list is empty.
        Cursor res = myDb.getAllVehicleData();
        if (res.getCount() == 0) {
            res.close();
            return;
        }
        while (res.moveToNext()) {

            VehicleDetail vehicleDetail = new VehicleDetail();
            vehicleDetail.setId(res.getInt(0));
            vehicleDetail.setRegistrationNo(res.getString(1));
            vehicleDetail.setVehicleType(res.getString(2));
            vehicleDetail.setCompanyName(res.getString(3));
            vehicleDetail.setModoleName(res.getString(4));
            vehicleDetail.setPhoto(res.getBlob(5));
            vehicleDetail.setMeterereding(res.getString(6));
            vehicleDetail.setReserve(res.getString(7));
            vehicleDetailList.add(vehicleDetail);
        }
        res.close();
        // The list is passed by reference, so the adapter and addData see the same entries.
        VehicleSpinnerAdapter customSpinnerAdapter = new VehicleSpinnerAdapter(this, vehicleDetailList, myDb);
        spVehicle.setAdapter(customSpinnerAdapter);
        spVehicle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View view, int position, long idd) {
                if (isUserInteracting) {
                    // Shows the selected vehicle's database id as the toast text.
                    showToast(vehicleDetailList.get(position).getId() + "");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }

    /**
     * Show interstitial ads
     */

    private void lodeFullAd() {
        // Counts calls and shows an interstitial every (click count + 1)th time: if
        // AdsUtils.StartApp_click_count parses to 2, calls one and two raise the counter to 1 and
        // 2, the third matches, shows the ad and resets it to 0. Integer.parseInt throws
        // NumberFormatException if the string is not an integer.
        if (Utils.AdsCount == Integer.parseInt(AdsUtils.StartApp_click_count)) {
            AdsUtils.showStartAppInterstitial(this);
            Utils.AdsCount = 0;
        } else {
            Utils.AdsCount++;
        }
    }

    /**
     * Manage Next Target Date Picker
     */
    private void mangeNextTargetDatePicker() {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };

        edNextTargetDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DatePickerDialog dialog1 = new DatePickerDialog(AddServiceScreenActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // Bars past dates, so the next target date can only be today or later.
                dialog1.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                dialog1.show();
            }
        });
    }

    /**
     * Set next target date
     */

    private void updateLabel() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        edNextTargetDate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Check all condition
     * add Data to db
     */

    private void addData() {
        // Fields are checked in order below and only the first empty one is reported; a value of
        // only spaces counts as filled.
        String strDistance = edServiceDistance.getText().toString();
        String strServiceDate = edServiceDate.getText().toString();
        String strTarget = edTarget.getText().toString();
        String strNextTargetDate = edNextTargetDate.getText().toString();
        String strRemarkAny = edRemarksAny.getText().toString();
        int selectedPosition = spVehicle.getSelectedItemPosition();

        // This check must come first: it guarantees selectedPosition indexes a real entry when the
        // insert branch runs.
        if (vehicleDetailList.size() <= 0) {
            showToast(getString(R.string.please_select_vehicle_first));
        } else if (strDistance.length() <= 0) {
            showToast(getString(R.string.enter_a_service_distance));
        } else if (strServiceDate.length() <= 0) {
            showToast(getString(R.string.please_enter_service_date));
        } else if (strTarget.length() <= 0) {
            showToast(getString(R.string.please_enter_a_next_target));
        } else if (strNextTargetDate.length() <= 0) {
            showToast(getString(R.string.please_enter_next_target));
        } else if (strRemarkAny.length() <= 0) {
            showToast(getString(R.string.please_enter_fuel_remark));
        } else {
            // String.valueOf turns a null registration number into the text "null" rather than
            // failing.
            String vehicalName = String.valueOf(vehicleDetailList.get(selectedPosition).getRegistrationNo());
            // Dates are stored as the displayed dd-MMM-yyyy strings, not as timestamps.
            boolean isInserted = myDb.insertServiceData(vehicalName, strDistance, strServiceDate, strTarget, strNextTargetDate, strRemarkAny);

            if (isInserted) {
                showToast(getString(R.string.service_log_added));
                // finish only marks the activity to close, so lodeFullAd still runs afterwards.
                finish();
                lodeFullAd();
            } else {
                showToast(getString(R.string.service_log_not_added));
            }
        }

    }

    /**
     * show dialog confirmation to discard changed
     */

    private void showConfirmDiscardDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(getResources().getString(R.string.discard_changed));
        alertDialogBuilder.setMessage(R.string.discard_changed_confirmation);

        alertDialogBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // Closes without saving; the typed values are dropped.
                finish();
                lodeFullAd();
            }
        });

        alertDialogBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialogBuilder.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each of onPause, onStop and onDestroy clears keep-screen-on, so the flag is off
        // whichever of them runs.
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
        // The service date is left out of this check because setData always fills it.
        String strDistance = edServiceDistance.getText().toString();
        String strTarget = edTarget.getText().toString();
        String strNextTargetDate = edNextTargetDate.getText().toString();
        String strRemarkAny = edRemarksAny.getText().toString();

        // The nested checks amount to one test: leave directly only when all four fields are
        // empty, otherwise ask through showConfirmDiscardDialog.
        if (TextUtils.isEmpty(strDistance)) {
            if (TextUtils.isEmpty(strTarget)) {
                if (TextUtils.isEmpty(strNextTargetDate)) {
                    if (TextUtils.isEmpty(strRemarkAny)) {
                        // Closing first and then showing the interstitial; this path bypasses the
                        // lodeFullAd counter.
                        super.onBackPressed();
                        AdsUtils.showStartAppInterstitial(this);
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
    public void onClick(View view) {
        // tvSave is the only view registered with this listener, through setWidgetOperations.
        switch (view.getId()) {
            case R.id.tvSave:
                addData();
                break;
        }
    }
}
