/*
 * Records one refuelling for a vehicle picked from a spinner and stores it through DatabaseHelper.
 * onCreate binds the views, fills the unit labels from preferences, builds the unit spinners, then
 * prepareDB opens the database, loads the vehicles into vehicleDetailList and the vehicle spinner,
 * puts today's date in the form and prefills the last meter reading. Calculate validates the form
 * and shows the two ratios, which also reveals Save; Save validates again, recomputes the ratios
 * from the current text, inserts a row and closes the screen. Back press compares the form with
 * the selected vehicle's last fuel row and asks before throwing input away. Utils.AdsCount is
 * shared with other code and paces the full-screen ads.
 */
package motorcycle.averages.fuelllog.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import motorcycle.averages.fuelllog.R;
import motorcycle.averages.fuelllog.adapter.VehicleSpinnerAdapter;
import motorcycle.averages.fuelllog.base.BaseActivity;
import motorcycle.averages.fuelllog.localdatabase.DatabaseHelper;
import motorcycle.averages.fuelllog.model.FuelListDetail;
import motorcycle.averages.fuelllog.model.VehicleDetail;
import motorcycle.averages.fuelllog.utils.AdsUtils;
import motorcycle.averages.fuelllog.utils.Constant;
import motorcycle.averages.fuelllog.utils.Utils;

public class AddFuelScreenActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.spVehicle)
    Spinner spVehicle;

    @BindView(R.id.edRefuelingDate)
    EditText edRefuelingDate;

    @BindView(R.id.tvLastReserveType)
    TextView tvLastReserveType;

    @BindView(R.id.edLastReserve)
    EditText edLastReserve;

    @BindView(R.id.spLastMeterReading)
    Spinner spLastMeterReading;

    @BindView(R.id.edCurrentReserve)
    EditText edCurrentReserve;

    @BindView(R.id.spCurrentMeterReading)
    Spinner spCurrentMeterReading;

    @BindView(R.id.tvFuelVolumeType)
    TextView tvFuelVolumeType;

    @BindView(R.id.spsFuelVolume)
    Spinner spsFuelVolume;

    @BindView(R.id.edFuelVolume)
    EditText edFuelVolume;

    @BindView(R.id.tvCurrencyType)
    TextView tvCurrencyType;

    @BindView(R.id.edFuelPrice)
    EditText edFuelPrice;

    @BindView(R.id.tvFuelPriceType)
    TextView tvFuelPriceType;

    @BindView(R.id.spFuelPrice)
    Spinner spFuelPrice;

    @BindView(R.id.tvCalculate)
    TextView tvCalculate;

    @BindView(R.id.llCalculate)
    LinearLayout llCalculate;

    @BindView(R.id.tvKMltr)
    TextView tvKMltr;

    @BindView(R.id.tvINRkm)
    TextView tvINRkm;

    @BindView(R.id.tvSave)
    TextView tvSave;

    /**
     * Holds the date chosen in the picker, starting at the current time, so reopening the picker
     * starts from the last date picked.
     */
    private Calendar myCalendar = Calendar.getInstance();
    /**
     * Created in prepareDB; it stays null until then, so every method that queries it must run
     * after prepareDB.
     */
    private DatabaseHelper myDb;
    /**
     * Built from the same list the vehicle spinner adapter gets, so a spinner position is also an
     * index into this list.
     */
    private List<VehicleDetail> vehicleDetailList = new ArrayList<>();
    /**
     * The selected vehicle's fuel rows in cursor order; cleared on each reload and read by
     * onBackPressed to judge whether the form was changed.
     */
    private List<FuelListDetail> fuelListDetailList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.changeStatusAndNavigationBarColor(getActivity());
        setContentView(R.layout.activity_add_fuel);
        ButterKnife.bind(this);
        initializeBackPress();
        // Views are bound by ButterKnife just above; these steps use them, and prepareDB must come
        // after prepareSpinner and setData only because each step writes different views.
        setWidgetOperations();
        setData();
        prepareSpinner();
        prepareDB();

        AdsUtils.loadStartAppInterstitialAds(this);
        RelativeLayout adcontainer = findViewById(R.id.ad_container);
        AdsUtils.loadStartAppBannerAds(getApplicationContext(), adcontainer);

    }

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

    private void setWidgetOperations() {
        tvCalculate.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    private void setData() {
        setTitleText(getResources().getString(R.string.add_fuel));

        // Each preference falls back to "KM", "Ltr" or "INR" when it was never set.
        String Distancemetric = Utils.getPref(getActivity(), "Distancemetric", "KM");
        String Volumemetric = Utils.getPref(getActivity(), "Volumemetric", "Ltr");
        String CurrencyCode = Utils.getPref(getActivity(), "CurrencyCode", "INR");

        tvLastReserveType.setText("" + Distancemetric);
        tvCurrencyType.setText("" + Distancemetric);
        tvFuelVolumeType.setText("" + Volumemetric);
        tvFuelPriceType.setText("" + CurrencyCode);

    }

    private void prepareSpinner() {

        // One adapter feeds both meter reading spinners, so they show the same list from
        // Constant.lengthUnitType.
        ArrayAdapter adapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, Constant.lengthUnitType);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spLastMeterReading.setAdapter(adapter);
        spCurrentMeterReading.setAdapter(adapter);


        ArrayAdapter adapterfuelUnitType = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, Constant.fuelUnitType);
        adapterfuelUnitType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spsFuelVolume.setAdapter(adapterfuelUnitType);

        ArrayAdapter adapterpriceUnitType = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, Constant.priceUnitType);
        adapterpriceUnitType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spFuelPrice.setAdapter(adapterpriceUnitType);

    }

    private void prepareDB() {
        try {
            myDb = new DatabaseHelper(getApplicationContext());
            // viewAllData appends to the list without clearing it, so clearing here keeps vehicles
            // from being listed twice.
            vehicleDetailList.clear();
            viewAllData();

            // Formats with Locale.US, as updateLabel does, so every stored date has the same month
            // text.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            edRefuelingDate.setText(sdf.format(new Date()));
            mangeDatePicker();

            // latest meter reading from database
            if (vehicleDetailList.size() != 0) {
                // With a fresh adapter the spinner starts on position 0, so this reads the first
                // vehicle's registration number.
                int VehiclePos = spVehicle.getSelectedItemPosition();
                VehicleDetail vehicleDetail = vehicleDetailList.get(VehiclePos);
                String VehicleId = String.valueOf(vehicleDetail.getRegistrationNo());
                Log.e("VehicleId==>", "" + VehicleId);
                manageLastMeterReading(VehicleId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefills the last meter reading for the vehicle with this registration number: the current
     * reading of the last fuel row the cursor returns, or the vehicle's own stored reading when it
     * has no fuel rows yet.
     */
    private void manageLastMeterReading(String VehicleId) {
        try {
            fuelListDetailList.clear();
            Cursor data = myDb.getFuelDataFromID(VehicleId);

            // Normally the list was filled by viewAllData; this branch reloads it so the lookup by
            // spinner position below has vehicles to read.
            if (vehicleDetailList.isEmpty()) {
                Cursor VehicleDB = myDb.getAllVehicleData();
                if (VehicleDB.getCount() == 0) {
                    VehicleDB.close();
                    data.close();
                    return;
                }
                while (VehicleDB.moveToNext()) {
                    VehicleDetail obj = new VehicleDetail();
                    // Column indices 0 to 7 must match the column order of the vehicle table
                    // returned by getAllVehicleData.
                    obj.setId(VehicleDB.getInt(0));
                    obj.setRegistrationNo(VehicleDB.getString(1));
                    obj.setVehicleType(VehicleDB.getString(2));
                    obj.setCompanyName(VehicleDB.getString(3));
                    obj.setModoleName(VehicleDB.getString(4));
                    obj.setPhoto(VehicleDB.getBlob(5));
                    obj.setMeterereding(VehicleDB.getString(6));
                    obj.setReserve(VehicleDB.getString(7));
                    vehicleDetailList.add(obj);
                }
                VehicleDB.close();
            }

            // Setting "0" is overwritten at once by the next line, with the meter reading stored on
            // the selected vehicle.
            if (data.getCount() == 0) {
                data.close();
                edLastReserve.setText("0");
                // In this branch fuelListDetailList stays empty, so onBackPressed will always ask
                // before leaving for this vehicle.
                edLastReserve.setText(vehicleDetailList.get(spVehicle.getSelectedItemPosition()).getMeterereding());
                return;
            }
            while (data.moveToNext()) {
                FuelListDetail obj = new FuelListDetail();
                // Column indices 0 to 8 must match the column order returned by getFuelDataFromID.
                obj.setId(data.getInt(0));
                obj.setVehicleId(data.getString(1));
                obj.setRefulingDate(data.getString(2));
                obj.setLastReserve(data.getString(3));
                obj.setCurrantReserve(data.getString(4));
                obj.setFuleVolume(data.getString(5));
                obj.setFulePrice(data.getString(6));
                obj.setKmltr(data.getString(7));
                obj.setInrltr(data.getString(8));
                fuelListDetailList.add(obj);
            }
            data.close();

            // lastIndex is at least 0 here, because an empty cursor returned early above.
            int lastIndex = (fuelListDetailList.size() - 1);
            edLastReserve.setText(fuelListDetailList.get(lastIndex).getCurrantReserve());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void mangeDatePicker() {
        // Writes the picked day into the shared myCalendar before formatting it, so the field and
        // the next picker opening agree.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };

        edRefuelingDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datepickerDialog = new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // The picker allows only today or earlier dates, as a refuelling is logged after it
                // happens.
                datepickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datepickerDialog.show();
            }
        });

    }

    private void updateLabel() {
        String myFormat = "dd-MMM-yyyy";
        // Gives a two-digit day, a three-letter English month and a four-digit year, the same
        // shape prepareDB writes for today.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        edRefuelingDate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Validates the form, computes both ratios and inserts one fuel row, then closes the screen.
     * Any bad number or a missing vehicle ends in the catch block, which says the fuel was not
     * added.
     */
    private void addData() {
        try {
            String RefulingDate = edRefuelingDate.getText().toString();
            String LastReserve = edLastReserve.getText().toString();
            String CurrantReserve = edCurrentReserve.getText().toString();
            String FuleVolume = edFuelVolume.getText().toString();
            String FulePrice = edFuelPrice.getText().toString();

            int VehiclePos = spVehicle.getSelectedItemPosition();
            // The vehicle is looked up before any field is checked, so with no vehicles the index
            // lookup throws even for an empty form.
            VehicleDetail vehicleDetail = vehicleDetailList.get(VehiclePos);
            String VehicleId = String.valueOf(vehicleDetail.getRegistrationNo());

            if (RefulingDate.length() <= 0) {
                showToast(getString(R.string.please_enter_a_refueling_date));
            } else if (LastReserve.length() <= 0) {
                showToast(getString(R.string.please_enter_last_reserve));
            } else if (CurrantReserve.length() <= 0) {
                showToast(getString(R.string.please_enter_current_reserve));
            } else if (FuleVolume.length() <= 0) {
                showToast(getString(R.string.please_enter_fuel_volume));
            } else if (FulePrice.length() <= 0) {
                showToast(getString(R.string.please_enter_a_fuel_price));
            } else {
                Float lR = Float.valueOf(LastReserve);
                Float cR = Float.valueOf(CurrantReserve);
                Float fV = Float.valueOf(FuleVolume);
                Float fP = Float.valueOf(FulePrice);

                // A reading equal to the last one is allowed, which gives a distance of 0. A fuel
                // volume or price of 0 is refused, as it would store Infinity or NaN.
                if (fV == 0 || fP == 0) {
                    showToast(getString(R.string.please_enter_valid_data));
                } else if (cR >= lR) {

                    String kmltr;
                    String Krs;
                    // Both ratios divide the distance driven by a positive amount. Example: last
                    // 1000, current 1150, volume 5, price 500 gives 150 / 5 = 30.0 and 150 / 500 =
                    // 0.3, stored as the strings "30.0" and "0.3".
                    kmltr = String.valueOf((cR - lR) / fV);
                    Krs = String.valueOf((cR - lR) / fP);

                    // The four readings are stored as the text typed, not as the parsed floats,
                    // while the two ratios are stored as String.valueOf of float results.
                    boolean isInserted = myDb.insertFuleData(VehicleId, RefulingDate, LastReserve, CurrantReserve, FuleVolume, FulePrice, kmltr, Krs);
                    if (isInserted == true) {
                        showToast(getString(R.string.fuel_added));
                        // The ad counter advances before finish so a due interstitial is started
                        // while this screen is still the current one.
                        lodesFullAds();
                        finish();
                    } else
                        showToast(getString(R.string.fuel_not_added));
                } else {
                    showToast(getString(R.string.your_current_meter_reading_should_be_bigger_than_last_meter_reading));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(getString(R.string.fuel_not_added));
        }
    }

    private void lodesFullAds() {
        // Shows an interstitial and resets the shared counter when it reaches the parsed click
        // count, and otherwise adds one. If the count were 3 and the counter started at 0, calls
        // one to three raise it to 3 and the fourth call shows the ad, so one call in four shows
        // it.
        if (Utils.AdsCount == Integer.parseInt(AdsUtils.StartApp_click_count)) {
            AdsUtils.showStartAppInterstitial(AddFuelScreenActivity.this);
            Utils.AdsCount = 0;
        } else {
            ++Utils.AdsCount;
        }
    }

    /**
     * Checks the same fields as addData and previews the ratios without saving; the values are not
     * kept, so addData parses the text again at save time and any edit made after calculating is
     * what gets stored.
     */
    private void calculateData() {
        String RefulingDate = edRefuelingDate.getText().toString();
        String LastReserve = edLastReserve.getText().toString();
        String CurrantReserve = edCurrentReserve.getText().toString();
        String FuleVolume = edFuelVolume.getText().toString();
        String FulePrice = edFuelPrice.getText().toString();

        if (RefulingDate.length() <= 0) {
            showToast(getString(R.string.please_enter_refueling_date));
        } else if (LastReserve.length() <= 0) {
            showToast(getString(R.string.please_enter_last_reserve));
        } else if (CurrantReserve.length() <= 0) {
            showToast(getString(R.string.please_enter_current_reserve));
        } else if (FuleVolume.length() <= 0) {
            showToast(getString(R.string.please_enter_fuel_volume));
        } else if (FulePrice.length() <= 0) {
            showToast(getString(R.string.please_enter_a_fuel_price));
        } else {
            // Malformed numeric input, such as "." or "1,5", is refused with a message.
            try {
                Float lR = Float.valueOf(LastReserve);
                Float cR = Float.valueOf(CurrantReserve);
                Float fV = Float.valueOf(FuleVolume);
                Float fP = Float.valueOf(FulePrice);

                if (cR >= lR) {
                    // "##.##" keeps at most two decimals and drops trailing zeros, so 30.0 shows
                    // as "30", 0.3 as "0.3" and 2.456 as "2.46".
                    DecimalFormat decimalFormat = new DecimalFormat("##.##");
                    // The unit labels are fixed text and do not follow the Distancemetric,
                    // Volumemetric or CurrencyCode preferences. Both are distance per unit.
                    tvKMltr.setText("" + decimalFormat.format((cR - lR) / fV) + " kms/ltr");
                    tvINRkm.setText("" + decimalFormat.format((cR - lR) / fP) + " km/INR");
                    llCalculate.setVisibility(View.VISIBLE);
                    tvSave.setVisibility(View.VISIBLE);
                    // Hiding Calculate and showing Save means Save is reachable only after one
                    // preview passes the reading check.
                    tvCalculate.setVisibility(View.GONE);
                } else
                    showToast(getString(R.string.please_enter_current_reading));
            } catch (NumberFormatException e) {
                showToast(getString(R.string.please_enter_valid_data));
            }
        }
    }


    /**
     * Loads every vehicle row into vehicleDetailList, and only when at least one row exists sets
     * the spinner adapter and its selection listener; with no vehicles the spinner has no adapter
     * and the method returns early.
     */
    public void viewAllData() {
        Cursor data = myDb.getAllVehicleData();
        if (data.getCount() == 0) {
            data.close();
            return;
        }

        while (data.moveToNext()) {
            VehicleDetail obj = new VehicleDetail();
            obj.setId(data.getInt(0));
            obj.setRegistrationNo(data.getString(1));
            obj.setVehicleType(data.getString(2));
            obj.setCompanyName(data.getString(3));
            obj.setModoleName(data.getString(4));
            obj.setPhoto(data.getBlob(5));
            obj.setMeterereding(data.getString(6));
            obj.setReserve(data.getString(7));
            vehicleDetailList.add(obj);
        }
        data.close();
        VehicleSpinnerAdapter vehicleSpinnerAdapter = new VehicleSpinnerAdapter(getActivity(), vehicleDetailList, myDb);
        spVehicle.setAdapter(vehicleSpinnerAdapter);
        // Each new selection reloads that vehicle's fuel rows, so the last reading field follows
        // the chosen vehicle.
        spVehicle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                Log.e("VehicleId pos==>", "" + pos);
                // latest meter reading from database
                if (vehicleDetailList.size() != 0) {
                    // The spinner's selected position is the same as pos here, and both index
                    // vehicleDetailList.
                    int VehiclePos = spVehicle.getSelectedItemPosition();
                    VehicleDetail vehicleDetail = vehicleDetailList.get(VehiclePos);
                    String VehicleId = String.valueOf(vehicleDetail.getRegistrationNo());
                    Log.e("VehicleId==>", "" + VehicleId);
                    manageLastMeterReading(VehicleId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }


    /**
     * Yes closes the screen and advances the ad counter; No only dismisses the dialog and keeps
     * the form.
     */
    private void showConfirmDiscardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.discard_changed));
        builder.setMessage(R.string.discard_changed_confirmation);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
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

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing keep-screen-on when the screen leaves the front lets the device sleep normally;
        // onStop and onDestroy clear it again.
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
    public void onResume() {
        super.onResume();
    }

    /**
     * Leaves without asking only when the last reading still equals the current reading of the
     * last fuel row and the current reading, volume and price are all empty. Example: the last row
     * holds "1150", the field still shows "1150" and the other three are blank, so the screen
     * closes. Any other case, including a vehicle with no fuel rows, shows the discard dialog; the
     * date field is not checked.
     */
    @Override
    public void onBackPressed() {

        String LastReserve = edLastReserve.getText().toString();
        String CurrantReserve = edCurrentReserve.getText().toString();
        String FuleVolume = edFuelVolume.getText().toString();
        String FulePrice = edFuelPrice.getText().toString();

        if (!fuelListDetailList.isEmpty()) {
            int last = fuelListDetailList.size() - 1;

            if (LastReserve.equals(fuelListDetailList.get(last).getCurrantReserve())) {
                if (TextUtils.isEmpty(CurrantReserve)) {
                    if (TextUtils.isEmpty(FuleVolume)) {
                        if (TextUtils.isEmpty(FulePrice)) {
                            // The ad counter advances after the screen starts closing, as on the
                            // discard dialog's Yes.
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
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tvCalculate:
                // Every Calculate tap advances the ad counter, whether or not the preview passed
                // its checks.
                calculateData();
                lodesFullAds();
                break;

            case R.id.tvSave:
                // addData closes the screen only once the fill is saved, so a refused form keeps
                // its input.
                addData();

                break;

        }

    }
}
