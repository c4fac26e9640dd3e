/*
 * Shows fuel and service statistics for one vehicle picked from a spinner, over a range picked
 * from a second spinner: a window ending on a chosen day (a week, month or year back), the
 * vehicle's whole history, or a custom start and end date. Each recompute reloads that vehicle's
 * fuel and service rows from DatabaseHelper into the two static lists, keeps the rows whose dates
 * fall in range, and writes meter reading, distance, fuel, cost, fill-up and service counts into
 * six text views through setTotalText. Shared fields drive the flow: typeOfStatistics picks the
 * calculation, VehicleId names the vehicle, and myCalendar seeds all three date pickers. Each
 * spinner and picker handler calls resetAllText before recomputing, so placeholders remain
 * whenever a computation stops early.
 */
package motorcycle.averages.fuelllog.activity;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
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
import motorcycle.averages.fuelllog.model.ServiceListDetail;
import motorcycle.averages.fuelllog.model.VehicleDetail;
import motorcycle.averages.fuelllog.utils.AdsUtils;
import motorcycle.averages.fuelllog.utils.Constant;
import motorcycle.averages.fuelllog.utils.Utils;

public class StatisticsActivity extends BaseActivity {
    /**
     * Drawer entry id handed to initDrawer; it stays "0" unless the launching intent supplies
     * bSIDE_DRAWER_SELECTED_ID.
     */
    private String sideDrawerSelectedId = "0";

    @BindView(R.id.spStatisticsType)
    Spinner spStatisticsType;
    @BindView(R.id.spVehicle)
    Spinner spVehicle;
    @BindView(R.id.tvDowMeterReading)
    TextView tvDowMeterReading;
    @BindView(R.id.tvDowDistance)
    TextView tvDowDistance;
    @BindView(R.id.tvDowFuel)
    TextView tvDowFuel;
    @BindView(R.id.tvDowFuelCost)
    TextView tvDowFuelCost;
    @BindView(R.id.tvDowFuelFillUps)
    TextView tvDowFuelFillUps;
    @BindView(R.id.tvDowService)
    TextView tvDowService;
    @BindView(R.id.edStartDate)
    EditText edStartDate;
    @BindView(R.id.edEndDate)
    EditText edEndDate;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llForOther)
    LinearLayout llForOther;
    @BindView(R.id.llForCustom)
    LinearLayout llForCustom;
    @BindView(R.id.edDayOfWeek)
    EditText edDayOfWeek;

    private DatabaseHelper myDb;
    /**
     * Vehicles in the order the database cursor returned them; spinner positions index this list
     * directly because the vehicle adapter is built from it.
     */
    public List<VehicleDetail> vehicleDetailList = new ArrayList<>();


    /**
     * Static, so these lists belong to the class rather than to one screen instance; each
     * statistics method clears and refills them with the current vehicle's rows before reading
     * them.
     */
    public static List<FuelListDetail> fuelListDetailList = new ArrayList<>();
    public static List<ServiceListDetail> serviceListDetailList = new ArrayList<>();
    /**
     * Parsed bounds of the range last computed, both inclusive; the weekly and custom paths write
     * them, the total path does not use them.
     */
    private Date statisticsStartDate, statisticsEndDate;
    /**
     * Registration number of the selected vehicle, set only by the vehicle spinner listener, so it
     * is null until a vehicle has been selected.
     */
    private String VehicleId;
    /**
     * One calendar shared by the day, start and end pickers, so each dialog opens on whichever
     * date was last picked in any of the three.
     */
    private Calendar myCalendar = Calendar.getInstance();
    /**
     * 1 weekly, 2 monthly, 3 yearly, 4 total, 5 custom; the type spinner sets it, and the vehicle
     * listener and statisticsWeekData read it to choose a calculation or period.
     */
    private int typeOfStatistics = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.changeStatusAndNavigationBarColor(getActivity());
        setContentView(R.layout.activity_statistics);
        ButterKnife.bind(this);

        // Order matters here: the drawer id must be read before initDrawer, myDb is created in
        // initializeWidget before viewAllData queries it, and setData fills edDayOfWeek before the
        // first statisticsWeekData call reads it.
        collectBundleData();
        initDrawer(sideDrawerSelectedId);
        initializeWidget();
        setWidgetOperations();
        setData();
        viewAllData();
        manageDayOfWeekDatePicker();
        manageStartDatePicker();
        manageEndDatePicker();
        // Weekly figures ending today with typeOfStatistics at its initial 1; the vehicle listener
        // recomputes whenever it sets VehicleId, and any exception here is caught inside
        // statisticsWeekData.
        statisticsWeekData();
        // An interstitial is requested as the screen opens, and a banner is loaded into the
        // ad_container layout.
        AdsUtils.loadStartAppInterstitialAds(StatisticsActivity.this);
        RelativeLayout rl = findViewById(R.id.ad_container);
        AdsUtils.loadStartAppBannerAds(getApplicationContext(), rl);
    }

    private void collectBundleData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            sideDrawerSelectedId = extras.getString("bSIDE_DRAWER_SELECTED_ID", "0");
        }
    }

    private void setData() {
        setTitleText(getResources().getString(R.string.statistics));
        // Today's date in the dd-MMM-yyyy pattern that statisticsWeekData parses, so the first
        // weekly window ends today.
        edDayOfWeek.setText(Utils.getCurrentDate("dd-MMM-yyyy"));
    }

    private void manageStartDatePicker() {

        // Start date selection formats the picked day, clears the figures, and recomputes only
        // when an end date already exists; otherwise placeholders stay until the end date is
        // picked.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // Setting year, month and day keeps the calendar's time of day, but the field
                // keeps only the day, so parsing it later yields midnight and both range ends
                // compare by day.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd-MMM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                edStartDate.setText(sdf.format(myCalendar.getTime()));
                resetAllText();
                if (edEndDate.getText().length() != 0) {
                    statisticsCustomDataAndCache(edStartDate.getText().toString(), edEndDate.getText().toString());

                }
            }
        };
        edStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

    }

    /**
     * End date selection always recomputes the custom range, because its click handler opens the
     * dialog only after a start date has been entered.
     */
    private void manageEndDatePicker() {
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd-MMM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                edEndDate.setText(sdf.format(myCalendar.getTime()));
                resetAllText();
                statisticsCustomDataAndCache(edStartDate.getText().toString(), edEndDate.getText().toString());
            }
        };
        edEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards the custom range: without a start date no dialog opens and a toast asks
                // for one, so this picker never triggers a recompute with an empty start.
                if (edStartDate.getText().length() == 0) {
                    showToast(getString(R.string.please_select_start_date_first));
                } else {
                    new DatePickerDialog(getActivity(), date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            }
        });

    }

    private void initializeWidget() {
        // The database helper is created here, so every query method below relies on
        // initializeWidget having run first.
        myDb = new DatabaseHelper(getActivity());
        // The type spinner shows the strings of Constant.lengthStatisticsUnitType, and the
        // selection listener matches on those same strings, so any entry not matched by a case
        // falls into the custom branch.
        ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, Constant.lengthStatisticsUnitType);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spStatisticsType.setAdapter(adapter);

    }

    private void setWidgetOperations() {
        spStatisticsType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    // Each type selection advances the interstitial counter, which may show an ad
                    // before the figures are recomputed.
                    lodeFullAd();
                    Log.e("VehicleId pos==>", Constant.lengthStatisticsUnitType[position] + "");
                    // Matching is by displayed text: each branch sets typeOfStatistics, then
                    // llForOther is shown for weekly, monthly and yearly, both layouts are hidden
                    // for total, and llForCustom is shown for any other text.
                    switch (Constant.lengthStatisticsUnitType[position]) {
                        case "Weekly Statistics":
                            typeOfStatistics = 1;
                            llForOther.setVisibility(View.VISIBLE);
                            llForCustom.setVisibility(View.GONE);
                            tvTitle.setText(R.string.statistics_day_of_week);
                            // Like monthly and yearly, the weekly branch resets the text first, so
                            // a failed recompute shows no figures of the previous type.
                            resetAllText();
                            statisticsWeekData();
                            break;
                        case "Monthly Statistics":
                            tvTitle.setText(R.string.staticsitcs_day_of_the_month);
                            typeOfStatistics = 2;
                            llForOther.setVisibility(View.VISIBLE);
                            llForCustom.setVisibility(View.GONE);
                            resetAllText();
                            statisticsWeekData();
                            break;
                        case "Yearly Statistics":
                            tvTitle.setText(R.string.sraristics_day_of_the_year);
                            typeOfStatistics = 3;
                            llForOther.setVisibility(View.VISIBLE);
                            llForCustom.setVisibility(View.GONE);
                            resetAllText();
                            statisticsWeekData();
                            break;
                        case "Total Statistics":
                            typeOfStatistics = 4;
                            llForOther.setVisibility(View.GONE);
                            llForCustom.setVisibility(View.GONE);
                            resetAllText();
                            statisticsTotalDataAndCache();
                            break;
                        // Custom needs both dates, so they are cleared and nothing is computed
                        // until the pickers supply new ones; the figures stay at placeholders
                        // meanwhile.
                        default:
                            typeOfStatistics = 5;
                            llForOther.setVisibility(View.GONE);
                            llForCustom.setVisibility(View.VISIBLE);
                            resetAllText();
                            edStartDate.setText("");
                            edEndDate.setText("");
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    private void manageDayOfWeekDatePicker() {

        // Day picker for the period types: the picked day becomes the window's end and
        // statisticsWeekData derives the start from typeOfStatistics.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd-MMM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                edDayOfWeek.setText(sdf.format(myCalendar.getTime()));
                resetAllText();
                statisticsWeekData();
            }

        };
        edDayOfWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

    }

    /**
     * Loads all vehicles, fills the vehicle spinner and attaches its listener; cursor columns are
     * read by index 0 to 7 in the order DatabaseHelper returns them.
     */
    public void viewAllData() {
        vehicleDetailList.clear();
        Cursor res = myDb.getAllVehicleData();
        // With no vehicles the method returns before any adapter or listener is attached, so
        // nothing ever sets VehicleId.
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

        VehicleSpinnerAdapter customAdapter = new VehicleSpinnerAdapter(getActivity(), vehicleDetailList, myDb);
        spVehicle.setAdapter(customAdapter);
        spVehicle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                Log.e("VehicleId pos==>", position + "");
                // The size check keeps get() from running against an empty list.
                if (vehicleDetailList.size() != 0) {
                    int vehiclePos = spVehicle.getSelectedItemPosition();
                    // VehicleId holds the registration number, not the numeric row id, and this
                    // string is what the fuel and service queries receive. Changing the vehicle
                    // recomputes the statistics for the type and dates shown.
                    VehicleId = String.valueOf(vehicleDetailList.get(vehiclePos).getRegistrationNo());
                    Log.e("VehicleId==>", VehicleId + "");
                    try {
                        // Picks the calculation for the current type: 4 runs the total, 5 the
                        // custom dates as typed, 1 to 3 the day window. With type 5 and no end
                        // date the custom method computes nothing, leaving placeholders.
                        resetAllText();
                        if (typeOfStatistics == 4) {
                            statisticsTotalDataAndCache();
                        } else if (typeOfStatistics == 5) {
                            statisticsCustomDataAndCache(edStartDate.getText().toString(), edEndDate.getText().toString());
                        } else {
                            statisticsWeekData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Computes the week, month or year window ending on the edDayOfWeek date, filters fuel and
     * service rows into it, and writes the totals; when that field is empty, nothing is written
     * after the rows are loaded.
     */
    private void statisticsWeekData() {
        try {
            fuelListDetailList.clear();
            // Rows keep cursor order; later steps treat the first and last matching rows as the
            // range's earliest and latest readings, so this order feeds the distance figure.
            Cursor res = myDb.getFuelDataFromID(VehicleId);
            while (res.moveToNext()) {
                FuelListDetail fuelListDetail = new FuelListDetail();
                fuelListDetail.setId(res.getInt(0));
                fuelListDetail.setVehicleId(res.getString(1));
                fuelListDetail.setRefulingDate(res.getString(2));
                fuelListDetail.setLastReserve(res.getString(3));
                fuelListDetail.setCurrantReserve(res.getString(4));
                fuelListDetail.setFuleVolume(res.getString(5));
                fuelListDetail.setFulePrice(res.getString(6));
                fuelListDetail.setKmltr(res.getString(7));
                fuelListDetail.setInrltr(res.getString(8));
                fuelListDetailList.add(fuelListDetail);
            }
            res.close();

            serviceListDetailList.clear();
            Cursor servicve = myDb.getServiceDataFromID(VehicleId);
            while (servicve.moveToNext()) {
                ServiceListDetail serviceListDetail = new ServiceListDetail();
                serviceListDetail.setId(servicve.getInt(0));
                serviceListDetail.setVehicleId(servicve.getString(1));
                serviceListDetail.setServiceDistance(servicve.getString(2));
                serviceListDetail.setServiceDate(servicve.getString(3));
                serviceListDetail.setNexttarget(servicve.getString(4));
                serviceListDetail.setNexttargetDate(servicve.getString(5));
                serviceListDetail.setRemarkIfAny(servicve.getString(6));
                serviceListDetailList.add(serviceListDetail);
            }
            servicve.close();
            String endDate = edDayOfWeek.getText().toString();
            if (endDate.length() != 0) {
                try {
                    // This has the same pattern and Locale.US as the pickers, so their month
                    // abbreviations parse in any device locale.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                    statisticsEndDate = sdf.parse(endDate);
                    Calendar dateD = Calendar.getInstance();
                    dateD.setTime(statisticsEndDate);
                    // The start is the end day moved back by the type's period. Example: weekly
                    // with the end on the 15th starts on the 8th, both days count, so eight days
                    // are covered. Calendar.add clamps month ends, so monthly from a 31st after a
                    // 30-day month starts on the 30th.
                    if (typeOfStatistics == 1) {
                        dateD.add(Calendar.DAY_OF_YEAR, -7);
                    } else if (typeOfStatistics == 2) {
                        dateD.add(Calendar.MONTH, -1);
                    } else if (typeOfStatistics == 3) {
                        dateD.add(Calendar.YEAR, -1);
                    } else {
                        dateD.add(Calendar.DAY_OF_YEAR, -7);
                    }
                    statisticsStartDate = dateD.getTime();
                    String startDate = String.valueOf(sdf.format(statisticsStartDate));
                    Log.e("StartWeekDate ->", startDate + "");
                    Log.e("EndWeekDate  ->", endDate + "");

                    // a non-negative product means the date lies between start and end
                    List<Integer> fuelSeletedPosition = new ArrayList<>();
                    for (int i = 0; i < fuelListDetailList.size(); i++) {
                        // A stored date that fails to parse throws ParseException, which ends the
                        // whole computation and leaves the reset placeholders.
                        Date strDate = sdf.parse(fuelListDetailList.get(i).getRefulingDate());
                        // Date.compareTo yields -1, 0 or 1, so dates equal to either end are kept.
                        // The test is symmetric: with start after end it keeps the dates between
                        // them too. Example: start the 10th, end the 1st, date the 5th gives 1
                        // times 1, kept.
                        if (statisticsStartDate.compareTo(strDate) * strDate.compareTo(statisticsEndDate) >= 0) {
                            fuelSeletedPosition.add(i);
                        } else {
                            Log.e("Check After   ->", "False");
                        }
                    }
                    Log.e(" Fuel size->", fuelSeletedPosition.size() + "");

                    List<Integer> serviceposition = new ArrayList<>();
                    for (int i = 0; i < serviceListDetailList.size(); i++) {
                        Date strDate = sdf.parse(serviceListDetailList.get(i).getServiceDate());
                        if (statisticsStartDate.compareTo(strDate) * strDate.compareTo(statisticsEndDate) >= 0) {
                            serviceposition.add(i);
                        } else {
                            Log.e("Check After   ->", "False");
                        }

                    }
                    Log.e(" Serviceposition size->", serviceposition.size() + "");

                    String meterReading = "0";
                    String distance = "0";
                    String fuel = "0";
                    int fuelCost = 0;
                    String fillUps = "0";
                    String serviceCount = serviceposition.size() + "";

                    // With no matching fill-ups the zero defaults are written, while serviceCount
                    // still reports the matching services.
                    if (fuelSeletedPosition.size() != 0) {
                        FuelListDetail firstFuel = fuelListDetailList.get(fuelSeletedPosition.get(0));
                        FuelListDetail lastFuel = fuelListDetailList.get(fuelSeletedPosition.get(fuelSeletedPosition.size() - 1));
                        meterReading = lastFuel.getCurrantReserve();
                        // Distance is the last matching row's getCurrantReserve value minus the
                        // first's, the same field that supplies the meter reading. Example: first
                        // 1200, last 1500 gives 300; the subtraction follows list order, not date
                        // order.
                        distance = (Integer.parseInt(lastFuel.getCurrantReserve() + "") - Integer.parseInt(firstFuel.getCurrantReserve() + "")) + "";
                        // Fuel is the sum of the selected fills' volumes. Example: volumes 5 then
                        // 8 display as 13. Non-integer volumes such as "5.5" make parseInt throw,
                        // so nothing is written.
                        int fuelSum = 0;
                        for (int l = 0; l < fuelSeletedPosition.size(); l++) {
                            // Cost is a whole-number sum of prices, for example 300 and 450 give
                            // 750, which setTotalText prints without decimals.
                            fuelCost = fuelCost + Integer.parseInt(fuelListDetailList.get(fuelSeletedPosition.get(l)).getFulePrice());
                            fuelSum = fuelSum + Integer.parseInt(fuelListDetailList.get(fuelSeletedPosition.get(l)).getFuleVolume());
                        }
                        fuel = fuelSum + "";
                        fillUps = fuelSeletedPosition.size() + "";

                    }
                    setTotalText(meterReading, distance, fuel, fuelCost, fillUps, serviceCount);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the six figures with unit suffixes from the default shared preferences, falling back
     * to KM, Ltr and INR when those keys are unset; fuelCost prints as a plain integer.
     */
    private void setTotalText(String meterReading, String distance, String fuel, int fuelCost, String fillUps, String serviceCount) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String strDistancMetric = sharedPreferences.getString("Distancemetric", "KM");
        String VolumeMetric = sharedPreferences.getString("Volumemetric", "Ltr");
        String CurrencyCode = sharedPreferences.getString("CurrencyCode", "INR");

        tvDowMeterReading.setText(Utils.nullSafe(meterReading));
        tvDowDistance.setText(Utils.nullSafe(distance) + " " + Utils.nullSafe(strDistancMetric));
        tvDowFuel.setText(Utils.nullSafe(fuel) + " " + Utils.nullSafe(VolumeMetric));
        tvDowFuelCost.setText(fuelCost + " " + Utils.nullSafe(CurrencyCode));
        tvDowFuelFillUps.setText(Utils.nullSafe(fillUps));
        tvDowService.setText(Utils.nullSafe(serviceCount));
    }


    /**
     * Placeholder figures carrying the current units; every spinner and picker handler calls this
     * before recomputing, so a computation that stops early leaves these rather than the previous
     * result.
     */
    private void resetAllText() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String strDistancMetric = sharedPreferences.getString("Distancemetric", "KM");
        String VolumeMetric = sharedPreferences.getString("Volumemetric", "Ltr");
        String CurrencyCode = sharedPreferences.getString("CurrencyCode", "INR");
        tvDowMeterReading.setText("00");
        tvDowDistance.setText("00.00" + " " + strDistancMetric);
        tvDowFuel.setText("00" + " " + VolumeMetric);
        tvDowFuelCost.setText("00.00" + " " + CurrencyCode);
        tvDowFuelFillUps.setText("0");
        tvDowService.setText("0");
    }

    /**
     * Whole-history totals: no date filtering, so every fuel and service row returned for the
     * vehicle counts.
     */
    private void statisticsTotalDataAndCache() {
        fuelListDetailList.clear();
        Cursor res = myDb.getFuelDataFromID(VehicleId);
        while (res.moveToNext()) {
            FuelListDetail fuelListDetail = new FuelListDetail();
            fuelListDetail.setId(res.getInt(0));
            fuelListDetail.setVehicleId(res.getString(1));
            fuelListDetail.setRefulingDate(res.getString(2));
            fuelListDetail.setLastReserve(res.getString(3));
            fuelListDetail.setCurrantReserve(res.getString(4));
            fuelListDetail.setFuleVolume(res.getString(5));
            fuelListDetail.setFulePrice(res.getString(6));
            fuelListDetail.setKmltr(res.getString(7));
            fuelListDetail.setInrltr(res.getString(8));
            fuelListDetailList.add(fuelListDetail);
        }
        res.close();

        serviceListDetailList.clear();
        Cursor servicve = myDb.getServiceDataFromID(VehicleId);
        while (servicve.moveToNext()) {
            ServiceListDetail serviceListDetail = new ServiceListDetail();
            serviceListDetail.setId(servicve.getInt(0));
            serviceListDetail.setVehicleId(servicve.getString(1));
            serviceListDetail.setServiceDistance(servicve.getString(2));
            serviceListDetail.setServiceDate(servicve.getString(3));
            serviceListDetail.setNexttarget(servicve.getString(4));
            serviceListDetail.setNexttargetDate(servicve.getString(5));
            serviceListDetail.setRemarkIfAny(servicve.getString(6));
            serviceListDetailList.add(serviceListDetail);
        }
        servicve.close();
        String meterReading = "0";
        String distance = "0";
        String fuel = "0";
        int fuelCost = 0;
        String fillUps = "0";
        String serviceCount = serviceListDetailList.size() + "";

        // With no fuel rows, only the service count can differ from zero.
        if (fuelListDetailList.size() != 0) {
            meterReading = fuelListDetailList.get(fuelListDetailList.size() - 1).getCurrantReserve();
            // Total view works over every fuel row for the vehicle. The first and last rows in
            // cursor order act as the range ends, so ordering from the query decides the distance
            // figure. This method has no catch, so a non-integer field here throws out
            // of the spinner handler's try.
            distance = (Integer.parseInt(fuelListDetailList.get(fuelListDetailList.size() - 1).getCurrantReserve() + "") - Integer.parseInt(fuelListDetailList.get(0).getCurrantReserve() + "")) + "";
            int fuelSum = 0;
            for (int l = 0; l < fuelListDetailList.size(); l++) {
                fuelCost = fuelCost + Integer.parseInt(fuelListDetailList.get(l).getFulePrice());
                fuelSum = fuelSum + Integer.parseInt(fuelListDetailList.get(l).getFuleVolume());
            }
            fuel = fuelSum + "";
            fillUps = fuelListDetailList.size() + "";

        }
        setTotalText(meterReading, distance, fuel, fuelCost, fillUps, serviceCount);
    }


    /**
     * Custom range between two dd-MMM-yyyy strings from the pickers. Nothing is computed when
     * endDate is empty, and an empty or unparsable startDate raises ParseException, caught below,
     * so the placeholders stay.
     */
    private void statisticsCustomDataAndCache(String startDate, String endDate) {
        fuelListDetailList.clear();
        Cursor res = myDb.getFuelDataFromID(VehicleId);
        while (res.moveToNext()) {
            FuelListDetail fuelListDetail = new FuelListDetail();
            fuelListDetail.setId(res.getInt(0));
            fuelListDetail.setVehicleId(res.getString(1));
            fuelListDetail.setRefulingDate(res.getString(2));
            fuelListDetail.setLastReserve(res.getString(3));
            fuelListDetail.setCurrantReserve(res.getString(4));
            fuelListDetail.setFuleVolume(res.getString(5));
            fuelListDetail.setFulePrice(res.getString(6));
            fuelListDetail.setKmltr(res.getString(7));
            fuelListDetail.setInrltr(res.getString(8));
            fuelListDetailList.add(fuelListDetail);
        }
        res.close();

        serviceListDetailList.clear();
        Cursor servicve = myDb.getServiceDataFromID(VehicleId);
        while (servicve.moveToNext()) {
            ServiceListDetail serviceListDetail = new ServiceListDetail();
            serviceListDetail.setId(servicve.getInt(0));
            serviceListDetail.setVehicleId(servicve.getString(1));
            serviceListDetail.setServiceDistance(servicve.getString(2));
            serviceListDetail.setServiceDate(servicve.getString(3));
            serviceListDetail.setNexttarget(servicve.getString(4));
            serviceListDetail.setNexttargetDate(servicve.getString(5));
            serviceListDetail.setRemarkIfAny(servicve.getString(6));
            serviceListDetailList.add(serviceListDetail);
        }
        servicve.close();
        if (endDate.length() != 0) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                statisticsEndDate = sdf.parse(endDate);
                statisticsStartDate = sdf.parse(startDate);


                // a non-negative product means the date lies between start and end
                List<Integer> fuelSeletedPosition = new ArrayList<>();
                // Same inclusive, order-independent test as the weekly path, so an end picked
                // before the start still selects the days between them.
                for (int i = 0; i < fuelListDetailList.size(); i++) {
                    Date strDate = sdf.parse(fuelListDetailList.get(i).getRefulingDate());
                    if (statisticsStartDate.compareTo(strDate) * strDate.compareTo(statisticsEndDate) >= 0) {
                        fuelSeletedPosition.add(i);
                    } else {
                        Log.e("Check After   ->", "False");
                    }

                }
                Log.e(" Fuel size->", fuelSeletedPosition.size() + "");

                List<Integer> serviceposition = new ArrayList<>();
                for (int i = 0; i < serviceListDetailList.size(); i++) {
                    Date strDate = sdf.parse(serviceListDetailList.get(i).getServiceDate());
                    if (statisticsStartDate.compareTo(strDate) * strDate.compareTo(statisticsEndDate) >= 0) {
                        serviceposition.add(i);
                    } else {
                        Log.e("Check After   ->", "False");
                    }

                }
                Log.e(" Serviceposition size->", serviceposition.size() + "");

                String meterReading = "0";
                String distance = "0";
                String fuel = "0";
                int fuelCost = 0;
                String fillUps = "0";
                String serviceCount = serviceposition.size() + "";

                // Totals are derived the same way as in statisticsWeekData: last minus first
                // reading for distance, integer sums for cost and volume, and the count of
                // matching rows for fill-ups.
                if (fuelSeletedPosition.size() != 0) {
                    FuelListDetail firstFuel = fuelListDetailList.get(fuelSeletedPosition.get(0));
                    FuelListDetail lastFuel = fuelListDetailList.get(fuelSeletedPosition.get(fuelSeletedPosition.size() - 1));
                    meterReading = lastFuel.getCurrantReserve();
                    distance = (Integer.parseInt(lastFuel.getCurrantReserve() + "") - Integer.parseInt(firstFuel.getCurrantReserve() + "")) + "";
                    int fuelSum = 0;
                    for (int l = 0; l < fuelSeletedPosition.size(); l++) {
                        fuelCost = fuelCost + Integer.parseInt(fuelListDetailList.get(fuelSeletedPosition.get(l)).getFulePrice());
                        fuelSum = fuelSum + Integer.parseInt(fuelListDetailList.get(fuelSeletedPosition.get(l)).getFuleVolume());
                    }
                    fuel = fuelSum + "";
                    fillUps = fuelSeletedPosition.size() + "";

                }
                setTotalText(meterReading, distance, fuel, fuelCost, fillUps, serviceCount);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Counter-driven interstitial: Utils.AdsCount is a class-level counter compared with the
     * parsed AdsUtils.StartApp_click_count. Example: with a count of 3 and the counter at 0, three
     * calls only increment it, and the fourth shows the ad and resets it to 0.
     */
    private void lodeFullAd() {
        if (Utils.AdsCount == Integer.parseInt(AdsUtils.StartApp_click_count)) {
            AdsUtils.showStartAppInterstitial(StatisticsActivity.this);
            Utils.AdsCount = 0;
        } else {
            Utils.AdsCount++;
        }
    }

}
