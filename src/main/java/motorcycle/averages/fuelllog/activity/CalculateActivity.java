/*
 * Runs two calculators on one screen, switched by a pair of tabs: one subtracts a last odometer
 * reading from a present one, and the other estimates trip cost and fuel volume from a distance, a
 * price per litre and the selected vehicle's average. The average comes from that vehicle's
 * fuel-log rows and is recomputed whenever a vehicle is picked in the spinner and on every resume.
 * The trip-cost calculator refuses to run while that average is zero. Both calculators and tab
 * switches also trigger StartApp interstitial ads.
 */
package motorcycle.averages.fuelllog.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import motorcycle.averages.fuelllog.R;
import motorcycle.averages.fuelllog.adapter.VehicleSpinnerAdapter;
import motorcycle.averages.fuelllog.base.BaseActivity;
import motorcycle.averages.fuelllog.localdatabase.DatabaseHelper;
import motorcycle.averages.fuelllog.model.FuelListDetail;
import motorcycle.averages.fuelllog.model.VehicleDetail;
import motorcycle.averages.fuelllog.utils.AdsUtils;
import motorcycle.averages.fuelllog.utils.Utils;

public class CalculateActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ad_container)
    RelativeLayout ad_container;
    @BindView(R.id.llCalculated)
    LinearLayout llCalculated;


    @BindView(R.id.tvTripCost)
    TextView tvTripCost;
    @BindView(R.id.tvExpectedKM)
    TextView tvExpectedKM;
    @BindView(R.id.tvEKM)
    TextView tvEKM;
    @BindView(R.id.tvEKMCalculate)
    TextView tvEKMCalculate;
    @BindView(R.id.tvTripCostCalculate)
    TextView tvTripCostCalculate;
    @BindView(R.id.tvTripCostINR)
    TextView tvTripCostINR;
    @BindView(R.id.tvTripCostLTR)
    TextView tvTripCostLTR;

    @BindView(R.id.tvPriceType)
    TextView tvPriceType;
    @BindView(R.id.tvDistanceType)
    TextView tvDistanceType;

    @BindView(R.id.rlTripCost)
    RelativeLayout rlTripCost;
    @BindView(R.id.rlExpected)
    RelativeLayout rlExpected;


    @BindView(R.id.edPresentMeterReading)
    EditText edPresentMeterReading;
    @BindView(R.id.edLastMeterReading)
    EditText edLastMeterReading;
    @BindView(R.id.edDistance)
    EditText edDistance;

    @BindView(R.id.edPricePerLtr)
    EditText edPricePerLtr;
    @BindView(R.id.spVehicle)
    Spinner spVehicle;


    /**
     * Drawer item id passed to initDrawer; stays "0" unless the launching intent carries
     * bSIDE_DRAWER_SELECTED_ID.
     */
    private String sideDrawerSelectedId = "0";

    private DatabaseHelper myDb;
    /**
     * Static, so one list is shared by every instance of this screen; it is cleared and refilled
     * on each fuel-log reload.
     */
    public static List<FuelListDetail> fuelListDetailList = new ArrayList<>();
    public List<VehicleDetail> vehicleDetailList = new ArrayList<>();
    /**
     * Mean of the kmltr values over the selected vehicle's fuel rows; 0 means no rows were found.
     */
    private Float AverageCKML = 0f;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.changeStatusAndNavigationBarColor(getActivity());
        setContentView(R.layout.activity_calculate);
        ButterKnife.bind(this);

        // collectBundleData has to run before initDrawer so the drawer gets the passed id, and
        // prepareDB before viewAllData, which queries myDb.
        collectBundleData();
        initDrawer(sideDrawerSelectedId);
        setWidgetOperations();
        setData();
        prepareDB();
        viewAllData();

        loadBannerAd();
        loadInterstitialAd();
    }

    private void collectBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sideDrawerSelectedId = bundle.getString("bSIDE_DRAWER_SELECTED_ID", "0");
        }
    }

    private void setWidgetOperations() {
        tvExpectedKM.setOnClickListener(this);
        tvTripCost.setOnClickListener(this);
        tvEKMCalculate.setOnClickListener(this);
        tvTripCostCalculate.setOnClickListener(this);
    }

    private void setData() {
        setTitleText(getResources().getString(R.string.calculator));
        String distance_metric = Utils.getPref(getActivity(), "Distancemetric", "KM");
        String inr_ltr = Utils.getPref(getActivity(), "CurrencyCode", "INR");
        tvDistanceType.setText(distance_metric);
        tvPriceType.setText(inr_ltr);
    }

    private void prepareDB() {
        myDb = new DatabaseHelper(getActivity());
    }

    /**
     * Rebuilds vehicleDetailList from all vehicle rows, reading cursor columns 0 to 7 by position.
     * With no rows it returns before any adapter or listener is set, so the spinner stays empty.
     */
    public void viewAllData() {
        vehicleDetailList.clear();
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

        VehicleSpinnerAdapter adapter = new VehicleSpinnerAdapter(getActivity(), vehicleDetailList, myDb);
        spVehicle.setAdapter(adapter);
        spVehicle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The fuel log is keyed by the vehicle's registration number here, not by its row
                // id.
                setFuelAverageDateFromID(vehicleDetailList.get(position).getRegistrationNo());
            }


            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

    }

    private void loadBannerAd() {
        RelativeLayout admob_container = findViewById(R.id.ad_container);
        AdsUtils.loadStartAppBannerAds(getApplicationContext(), admob_container);
    }

    private void loadInterstitialAd() {
        AdsUtils.loadStartAppInterstitialAds(this);
    }

    /**
     * The cost is distance × price ÷ average and the litres are cost ÷ price. For example, 120 km
     * at 100 per litre with an average of 40 gives 300 INR and 3 Ltr. The "##.##" pattern prints
     * at most two decimals and drops trailing zeros, so 3.0 shows as "3". Non-numeric input throws
     * inside the try and shows the something_wrong message.
     */
    private void calculateTripCost() {
        try {
            String strDistance = edDistance.getText().toString();
            String strPrice = edPricePerLtr.getText().toString();
            if (strDistance.length() <= 0) {
                showToast(getString(R.string.please_enter_last_meter_reading));
            } else if (strPrice.length() <= 0) {
                showToast(getString(R.string.please_enter_present_meter_reading));
            } else if (AverageCKML <= 0) {
                showToast(getString(R.string.no_fuel_log_available));
            } else {
                float distance = Float.parseFloat(strDistance);
                float fuelPrice = Float.parseFloat(strPrice);
                float inrValue, ltrValue;

                llCalculated.setVisibility(View.VISIBLE);
                inrValue = (distance * fuelPrice) / AverageCKML;
                ltrValue = inrValue / fuelPrice;
                DecimalFormat formatter = new DecimalFormat("##.##");
                String inr = formatter.format(inrValue);
                // The INR and Ltr labels are fixed text and do not depend on the CurrencyCode
                // preference read in setData.
                tvTripCostINR.setText(inr + " " + "INR");
                String ltr = formatter.format(ltrValue);
                tvTripCostLTR.setText(ltr + " " + "Ltr");

                showAd();
            }
        } catch (Exception e) {
            showToast(getString(R.string.something_wrong));
        }
    }

    /**
     * Parses both readings as whole numbers, so input such as "12.5" throws and lands in the
     * catch. The catch also handles an empty spinner, where the selected position is invalid, so
     * both cases show the please_manage_vehicle message. For example, last 12000 and present 12250
     * show "250 km". The ad is shown whenever both fields are filled, whether or not the readings
     * were in order.
     */
    private void calculateEKM() {

        try {
            String lastMeterReading = edLastMeterReading.getText().toString();
            String presentMeterReading = edPresentMeterReading.getText().toString();
            int posi = spVehicle.getSelectedItemPosition();
            // throws when no vehicle is selected
            String.valueOf(vehicleDetailList.get(posi).getId());

            if (lastMeterReading.length() <= 0) {
                showToast(getString(R.string.please_enter_last_meter_reading));
            } else if (presentMeterReading.length() <= 0) {
                showToast(getString(R.string.please_enter_present_meter_reading));
            } else {
                int lastMeterReadingvalue = Integer.valueOf(lastMeterReading);
                int presentMeterReadingvalue = Integer.valueOf(presentMeterReading);

                String distanceTripStr;
                if (presentMeterReadingvalue >= lastMeterReadingvalue) {
                    int distanceTrip = presentMeterReadingvalue - lastMeterReadingvalue;
                    distanceTripStr = String.valueOf(distanceTrip);

                    tvEKM.setVisibility(View.VISIBLE);
                    tvEKM.setText(distanceTripStr + " " + "km");
                } else {
                    showToast(getString(R.string.please_enter_valid_meter_reading));
                }

                showAd();
            }
        } catch (Exception e) {
            showToast(getString(R.string.please_manage_vehicle));
        }

    }

    /**
     * Clears the shared list, loads every fuel row for the given registration and averages column
     * 7. For example, kmltr values 40, 45 and 50 give 135 / 3 = 45. With no rows the average is
     * reset to 0 and the list is left empty.
     */
    private void setFuelAverageDateFromID(String vehicleId) {
        Log.e("registration", "" + vehicleId);
        fuelListDetailList.clear();
        Cursor res = myDb.getFuelDataFromID(vehicleId);
        if (res.getCount() == 0) {
            res.close();
            AverageCKML = 0f;
            showToast(getString(R.string.no_fuel_log_available));
            return;
        }
        while (res.moveToNext()) {
            FuelListDetail listDetail = new FuelListDetail();
            listDetail.setId(res.getInt(0));
            listDetail.setVehicleId(res.getString(1));
            listDetail.setRefulingDate(res.getString(2));
            listDetail.setLastReserve(res.getString(3));
            listDetail.setCurrantReserve(res.getString(4));
            listDetail.setFuleVolume(res.getString(5));
            listDetail.setFulePrice(res.getString(6));
            listDetail.setKmltr(res.getString(7));
            listDetail.setInrltr(res.getString(8));
            fuelListDetailList.add(listDetail);
        }
        res.close();

        Float total = 0f;
        for (int i = 0; i < fuelListDetailList.size(); i++) {
            total = total + Float.parseFloat(fuelListDetailList.get(i).getKmltr());
        }

        AverageCKML = total / fuelListDetailList.size();
        Log.e("AverageCKML =>", "" + AverageCKML);
    }

    /**
     * Utils.AdsCount is a static counter shared through Utils, compared with the parsed
     * StartApp_click_count. With a count of "2", the first two tab taps raise the counter to 1 and
     * then 2, and the third tap shows the ad and resets it to 0.
     */
    private void lodeFullAd() {
        if (Utils.AdsCount == Integer.parseInt(AdsUtils.StartApp_click_count)) {
            showAd();
            Utils.AdsCount = 0;
        } else {
            Utils.AdsCount = Utils.AdsCount + 1;
        }
    }

    private void showAd() {
        AdsUtils.showStartAppInterstitial(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate. It uses the spinner's current choice, and it is skipped
        // when no vehicles were loaded.
        if (vehicleDetailList.size() != 0) {
            setFuelAverageDateFromID("" + vehicleDetailList.get(spVehicle.getSelectedItemPosition()).getRegistrationNo());
        }
    }

    @Override
    public void onClick(View view) {

        // The tab cases swap which panel is visible; INVISIBLE keeps the hidden panel's space in
        // the layout. Each calculate button also hides the other calculator's result, llCalculated
        // or tvEKM, so only one result is showing at a time.
        switch (view.getId()) {
            case R.id.tvTripCost:
                rlTripCost.setVisibility(View.VISIBLE);
                rlExpected.setVisibility(View.INVISIBLE);
                tvTripCost.setBackground(getActivity().getResources().getDrawable(R.drawable.caculatbtnekpress));
                tvExpectedKM.setBackground(getActivity().getResources().getDrawable(R.drawable.caculatbtntcpress));
                tvExpectedKM.setTextColor(getActivity().getResources().getColor(R.color.black));
                tvTripCost.setTextColor(getActivity().getResources().getColor(R.color.white));
                lodeFullAd();
                break;
            case R.id.tvExpectedKM:
                rlTripCost.setVisibility(View.INVISIBLE);
                rlExpected.setVisibility(View.VISIBLE);
                tvExpectedKM.setBackground(getActivity().getResources().getDrawable(R.drawable.caculatbtnekpress));
                tvTripCost.setBackground(getActivity().getResources().getDrawable(R.drawable.caculatbtntcpress));
                tvExpectedKM.setTextColor(getActivity().getResources().getColor(R.color.white));
                tvTripCost.setTextColor(getActivity().getResources().getColor(R.color.black));
                lodeFullAd();
                break;
            case R.id.tvEKMCalculate:
                calculateEKM();
                llCalculated.setVisibility(View.GONE);
                break;
            case R.id.tvTripCostCalculate:
                calculateTripCost();
                tvEKM.setVisibility(View.GONE);
                break;
        }
    }
}
