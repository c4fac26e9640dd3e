/*
 * Shows a dashboard for one vehicle picked in a spinner: fuel averages, the latest fill-up, the
 * latest service, and unit labels read from preferences. onCreate binds the views, reads the
 * drawer id from the launching intent, sets the unit labels, opens the database helper, resets the
 * daily ad counters when the date has changed, and starts the ad SDK. onResume reloads every
 * vehicle, which rebuilds the spinner; each selection then refills the fuel and service panels
 * from the rows for that registration. The floating buttons open the add screens and count taps
 * toward an interstitial ad, and a separate path posts to an ad endpoint and stores its reply.
 */
package motorcycle.averages.fuelllog.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import motorcycle.averages.fuelllog.R;
import motorcycle.averages.fuelllog.adapter.VehicleSpinnerAdapter;
import motorcycle.averages.fuelllog.base.BaseActivity;
import motorcycle.averages.fuelllog.localdatabase.DatabaseHelper;
import motorcycle.averages.fuelllog.model.FuelListDetail;
import motorcycle.averages.fuelllog.model.ServiceListDetail;
import motorcycle.averages.fuelllog.model.VehicleDetail;
import motorcycle.averages.fuelllog.utils.AdsUtils;
import motorcycle.averages.fuelllog.utils.PrefUtils;
import motorcycle.averages.fuelllog.utils.Utils;

/**
 * Implements OnClickListener so that the three floating buttons share the one switch in onClick.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Progress dialog shared by InternetInitAdsID and AdsResponseHandler; null means none is
     * showing.
     */
    ProgressDialog pd;
    /**
     * ButterKnife fills these fields in onCreate only after setContentView, so none of them can be
     * used before then.
     */
    @BindView(R.id.spVehicle)
    Spinner spVehicle;
    /**
     * Unit label views, filled by setData from the stored metric and currency preferences.
     */
    @BindView(R.id.tvTypesSKM)
    TextView tvTypesSKM;
    @BindView(R.id.tvTypesL)
    TextView tvTypesL;
    @BindView(R.id.tvTypesDC)
    TextView tvTypesDC;
    @BindView(R.id.tvTypeFDINR)
    TextView tvTypeFDINR;
    @BindView(R.id.tvTypeAc)
    TextView tvTypeAc;
    @BindView(R.id.tvTypeFDKL)
    TextView tvTypeFDKL;

    /**
     * Fuel panel values, written or blanked by setFuelAverageDateFromID.
     */
    @BindView(R.id.tvAverageConsumption)
    TextView tvAverageConsumption;
    @BindView(R.id.tvDrivingCost)
    TextView tvDrivingCost;
    @BindView(R.id.tvLastLetter)
    TextView tvLastLetter;
    @BindView(R.id.tvLatestPrice)
    TextView tvLatestPrice;
    @BindView(R.id.tvVolume)
    TextView tvVolume;
    /**
     * Service panel values, written or blanked by setDataFromID.
     */
    @BindView(R.id.tvServiceDate)
    TextView tvServiceDate;
    @BindView(R.id.tvServiceDistance)
    TextView tvServiceDistance;
    @BindView(R.id.tvNextServiceDate)
    TextView tvNextServiceDate;
    @BindView(R.id.tvNextServiceOn)
    TextView tvNextServiceOn;

    @BindView(R.id.ivAddFuel)
    ImageView ivAddFuel;
    @BindView(R.id.ivAddService)
    ImageView ivAddService;

    @BindView(R.id.famMaterialDesign)
    FloatingActionMenu famMaterialDesign;
    @BindView(R.id.fabFuelFilling)
    FloatingActionButton fabFuelFilling;
    @BindView(R.id.fabServiceAdd)
    FloatingActionButton fabServiceAdd;
    @BindView(R.id.fabAddReminder)
    FloatingActionButton fabAddReminder;

    /**
     * Stays "0" unless the launching intent carries another id; it is passed to initDrawer and to
     * setSideDrawerData.
     */
    private String sideDrawerSelectedId = "0";
    /**
     * Created in prepareDB during onCreate, which runs before onResume, so viewAllData always
     * finds it set.
     */
    private DatabaseHelper myDb;
    /**
     * Indexed by spinner position, so its order must match the adapter built from it in
     * viewAllData.
     */
    public List<VehicleDetail> vehicleDetailList = new ArrayList<>();
    public List<ServiceListDetail> serviceDetailList = new ArrayList<>();
    /**
     * Static, so one list is shared by every instance of this activity and by any class that reads
     * MainActivity.fuelListDetailList; each vehicle selection replaces its contents.
     */
    public static List<FuelListDetail> fuelListDetailList = new ArrayList<>();

    /**
     * Endpoint that InternetInitAdsID posts the device and app details to.
     */
    private String MainUrl = "http://ads.example/index.php/api/get_ads";
    /**
     * The field initializer runs when the activity is constructed, so this always refers to this
     * activity.
     */
    private Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.changeStatusAndNavigationBarColor(getActivity());
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView, because the annotated views exist only once the
        // layout is inflated.
        ButterKnife.bind(this);

        // collectBundleData has to run before initDrawer so that the drawer receives the id from
        // the intent.
        collectBundleData();
        initDrawer(sideDrawerSelectedId);
        setWidgetOperations();
        setData();
        // The database helper is only created here; the data itself is loaded in onResume.
        prepareDB();

        // Reset the daily ad click counters once per day
        String DateString = PrefUtils.getCurrentDate("dd MM yyyy");
        // The default "-1" never matches a formatted date, so the first launch always enters this
        // branch.
        if (!PrefUtils.getPref(getApplicationContext(), "sCURRENT_DATE", "-1").equals(DateString)) {
            // While offline nothing is stored, so the same check runs again on the next onCreate.
            if (Utils.isNetworkAvailable(this)) {
                PrefUtils.setPref(context, "sTODAYS_CLICK", "0");
                PrefUtils.setPref(context, "sBANNER_TODAYS_CLICK", "0");
                PrefUtils.setPref(context, "sCURRENT_DATE", DateString);
            }
        }

        // The SDK is started before the interstitial and banner loads that follow.
        initializeStartup();
        AdsUtils.loadStartAppInterstitialAds(this);
        final RelativeLayout rltv_Ad = findViewById(R.id.ad_container);
        AdsUtils.loadStartAppBannerAds(getApplicationContext(), rltv_Ad);
    }

    /**
     * With no extras, or no such key, the id stays "0".
     */
    private void collectBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sideDrawerSelectedId = bundle.getString("bSIDE_DRAWER_SELECTED_ID", "0");
        }
    }

    private void setWidgetOperations() {
        fabFuelFilling.setOnClickListener(this);
        fabServiceAdd.setOnClickListener(this);
        fabAddReminder.setOnClickListener(this);
    }

    /**
     * Example: Distancemetric "KM", Volumemetric "Ltr" and CurrencyCode "INR" give "KM/L", "INR/L"
     * and "INR". Any volume value other than "Ltr" gives "G", so "Gal" turns "KM/L" into "KM/G".
     * This also runs in onResume, so changed preferences appear on return.
     */
    private void setData() {
        setTitleText(getResources().getString(R.string.dashboard));

        String KM = Utils.getPref(getActivity(), "Distancemetric", "KM");

        String LTR = Utils.getPref(getActivity(), "Volumemetric", "Ltr");
        String CC = Utils.getPref(getActivity(), "CurrencyCode", "INR");

        String lt = "";
        if (LTR.equals("Ltr")) {
            lt = "L";
        } else {
            lt = "G";
        }

        tvTypeAc.setText(KM + "/" + lt);
        tvTypesDC.setText(CC + "/" + lt);
        tvTypeFDKL.setText(KM + "/" + lt);
        tvTypeFDINR.setText(CC);
        tvTypesL.setText(lt);
        tvTypesSKM.setText(KM);


    }

    private void prepareDB() {
        myDb = new DatabaseHelper(getActivity());
    }


    /**
     * Reads every vehicle and rebuilds the spinner; when there are none it prompts for one and
     * leaves the spinner as it was.
     */
    public void viewAllData() {
        vehicleDetailList.clear();
        serviceDetailList.clear();

        Cursor res = myDb.getAllVehicleData();
        if (res.getCount() == 0) {
            res.close();
            showAddVehicleDialog();
            return;
        }
        // Columns are read by position, so indexes 0 to 7 depend on the column order of the cursor
        // returned by getAllVehicleData.
        while (res.moveToNext()) {
            VehicleDetail model = new VehicleDetail();
            model.setId(res.getInt(0));
            model.setRegistrationNo(res.getString(1));
            model.setVehicleType(res.getString(2));
            model.setCompanyName(res.getString(3));
            model.setModoleName(res.getString(4));
            model.setPhoto(res.getBlob(5));
            model.setMeterereding(res.getString(6));
            model.setReserve(res.getString(7));
            vehicleDetailList.add(model);
        }
        res.close();

        // A new adapter is built on each call, and viewAllData runs on every onResume.
        VehicleSpinnerAdapter adapter = new VehicleSpinnerAdapter(getActivity(), vehicleDetailList, myDb);
        spVehicle.setAdapter(adapter);
        // Each selection refills both panels for the chosen registration; appending "" turns the
        // registration into a String whatever its type.
        spVehicle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parentView, View v, int position, long id) {
                setFuelAverageDateFromID(vehicleDetailList.get(position).getRegistrationNo() + "");
                setDataFromID(vehicleDetailList.get(position).getRegistrationNo() + "");
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        // Fills the panels at once for the spinner's current position instead of waiting for a
        // selection event.
        if (vehicleDetailList.size() != 0) {
            int selected = spVehicle.getSelectedItemPosition();
            String Registration = String.valueOf(vehicleDetailList.get(selected).getRegistrationNo());
            setFuelAverageDateFromID(Registration + "");
            setDataFromID(Registration + "");
        }
    }

    /**
     * Shown by viewAllData when no vehicle exists; it offers to open the add-vehicle screen.
     */
    private void showAddVehicleDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(R.layout.row_add_vehicle_dialog);
        final AlertDialog dialog = builder.create();
        // show() comes before getWindow and findViewById so that the layout given to setView is
        // inflated and its buttons can be found.
        dialog.show();
        dialog.setCancelable(true);
        // Back still cancels the dialog, but a touch outside does not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.windowAnimations = R.style.DialogAnimation;
        // Clears the dim flag so the screen behind is not darkened.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);

        Button btnRowCancel = dialog.findViewById(R.id.btnRowCancel);
        Button btnRowAdd = dialog.findViewById(R.id.btnRowAdd);
        dialog.show();

        btnRowAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the new screen closes, onResume calls viewAllData again, which loads the
                // new vehicle or shows this dialog again if there is still none.
                Intent intent = new Intent(getActivity(), AddVehicleScreenActivity.class);
                startNewActivity(intent);
                dialog.dismiss();
            }
        });

        btnRowCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Averages the per-fill kmltr and inrltr values over every fuel row for the registration, then
     * shows the last row's reserve, price and volume.
     */
    private void setFuelAverageDateFromID(String registration) {
        Log.e("registration", "" + registration);
        // Clearing happens before the empty check. A vehicle without fuel rows leaves the list
        // empty and the views as blank as at first start.
        fuelListDetailList.clear();
        Cursor res = myDb.getFuelDataFromID(registration);
        if (res.getCount() == 0) {
            res.close();
            tvAverageConsumption.setText("");
            tvDrivingCost.setText("");
            tvLastLetter.setText("");
            tvLatestPrice.setText("");
            tvVolume.setText("");
            return;
        }
        while (res.moveToNext()) {
            FuelListDetail model = new FuelListDetail();
            model.setId(res.getInt(0));
            model.setVehicleId(res.getString(1));
            model.setRefulingDate(res.getString(2));
            model.setLastReserve(res.getString(3));
            model.setCurrantReserve(res.getString(4));
            model.setFuleVolume(res.getString(5));
            model.setFulePrice(res.getString(6));
            model.setKmltr(res.getString(7));
            model.setInrltr(res.getString(8));
            fuelListDetailList.add(model);
        }

        // Each stored kmltr must parse as a float, or parseFloat throws. Example: "40", "45" and
        // "50" sum to 135, and 135 / 3 gives 45.
        Float CKML = 0.0f;
        for (int i = 0; i < fuelListDetailList.size(); i++) {
            CKML = (CKML + Float.parseFloat(fuelListDetailList.get(i).getKmltr()));
        }
        CKML = CKML / fuelListDetailList.size();
        Log.e("AverageCKML =>", "" + CKML);
        // "##.##" keeps at most two decimals and drops trailing zeros, so 45.0 shows "45" and
        // 45.666 shows "45.67"; integer digits are never cut, so 123.4 shows "123.4".
        DecimalFormat df = new DecimalFormat("##.##");
        tvAverageConsumption.setText("" + df.format(CKML));

        // The same averaging as above, applied to the cost-per-unit column inrltr.
        Float CKMLINR = 0.0f;
        for (int i = 0; i < fuelListDetailList.size(); i++) {
            CKMLINR = (CKMLINR + Float.parseFloat(fuelListDetailList.get(i).getInrltr()));
        }
        CKMLINR = CKMLINR / fuelListDetailList.size();
        Log.e("AverageCKML =>", "" + CKMLINR);
        DecimalFormat df1 = new DecimalFormat("##.##");
        tvDrivingCost.setText("" + df1.format(CKMLINR));

        // The count is read before close. Which row counts as latest depends on the order the
        // query returns, since rows were added to the list in cursor order.
        int lastIndex = res.getCount() - 1;
        res.close();

        String fulePrice = fuelListDetailList.get(lastIndex).getFulePrice();
        String fuleVolume = fuelListDetailList.get(lastIndex).getFuleVolume();
        String currantReserve = fuelListDetailList.get(lastIndex).getCurrantReserve();

        tvLastLetter.setText(Utils.nullSafe(currantReserve));
        tvLatestPrice.setText(Utils.nullSafe(fulePrice));
        tvVolume.setText(Utils.nullSafe(fuleVolume));
    }

    /**
     * Shows the last service row for the registration.
     */
    private void setDataFromID(String registration) {
        Log.e("registration", "" + registration);
        Cursor res = myDb.getServiceDataFromID(registration);
        // This returns before clearing, so a vehicle with no service rows keeps the previous list;
        // its service views are left as blank as at first start.
        if (res.getCount() == 0) {
            res.close();
            tvServiceDate.setText("");
            tvServiceDistance.setText("");
            tvNextServiceDate.setText("");
            tvNextServiceOn.setText("");
            return;
        }
        serviceDetailList.clear();
        serviceDetailList = new ArrayList<>();
        while (res.moveToNext()) {
            ServiceListDetail model = new ServiceListDetail();
            model.setId(res.getInt(0));
            model.setVehicleId(res.getString(1));
            model.setServiceDistance(res.getString(2));
            model.setServiceDate(res.getString(3));
            model.setNexttarget(res.getString(4));
            model.setNexttargetDate(res.getString(5));
            model.setRemarkIfAny(res.getString(6));
            serviceDetailList.add(model);
        }
        // The last row in cursor order supplies the date, distance and next targets shown below.
        int lastIndex = res.getCount() - 1;
        res.close();


        String nextTargetDate = serviceDetailList.get(lastIndex).getNexttargetDate();
        String nextTarget = serviceDetailList.get(lastIndex).getNexttarget();
        String ServiceDate = serviceDetailList.get(lastIndex).getServiceDate();
        String ServiceDistance = serviceDetailList.get(lastIndex).getServiceDistance();

        tvServiceDate.setText(Utils.nullSafe(ServiceDate));
        tvNextServiceDate.setText(Utils.nullSafe(nextTargetDate));
        tvNextServiceOn.setText(Utils.nullSafe(nextTarget));
        tvServiceDistance.setText(Utils.nullSafe(ServiceDistance));
    }

    /**
     * Counts taps in Utils.AdsCount against the configured click count. With "2" and the counter
     * at 0, taps one and two raise it to 1 and 2, and tap three shows the interstitial and resets
     * it to 0. The count must parse as an integer.
     */
    private void lodesFullAds() {
        if (Utils.AdsCount == (Integer.parseInt(AdsUtils.StartApp_click_count))) {
            AdsUtils.showStartAppInterstitial(MainActivity.this);
            Utils.AdsCount = 0;
        } else {
            Utils.AdsCount++;
        }
    }

    /**
     * Runs on every return to this screen, so records saved by the add screens show up at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setSideDrawerData(sideDrawerSelectedId);
        viewAllData();
        setData();
    }


    @Override
    public void onClick(View v) {
        // Each case opens its screen, hides all three buttons, closes the menu and then counts the
        // tap toward the interstitial.
        switch (v.getId()) {
            case R.id.fabFuelFilling:
                startNewActivity(new Intent(getActivity(), AddFuelScreenActivity.class));
                fabFuelFilling.hide(true);
                fabServiceAdd.hide(true);
                fabAddReminder.hide(true);
                famMaterialDesign.close(true);
                lodesFullAds();
                break;
            case R.id.fabServiceAdd:
                startNewActivity(new Intent(getActivity(), AddServiceScreenActivity.class));
                fabFuelFilling.hide(true);
                fabServiceAdd.hide(true);
                fabAddReminder.hide(true);
                famMaterialDesign.close(true);
                lodesFullAds();
                break;
            case R.id.fabAddReminder:
                startNewActivity(new Intent(getActivity(), AddRemainderScreenActivity.class));
                fabFuelFilling.hide(true);
                fabServiceAdd.hide(true);
                fabAddReminder.hide(true);
                famMaterialDesign.close(true);
                lodesFullAds();
                break;

            default:
                break;
        }
    }


    /**
     * Works as a toggle: if a dialog is already held, it is dismissed and no request is sent;
     * otherwise a dialog is shown and the request posted. When the network is down only a toast
     * appears.
     */
    private void InternetInitAdsID() {
        try {
            if (Utils.isNetworkAvailable(this)) {
                if (pd != null) {
                    pd.dismiss();
                    pd = null;
                } else {
                    pd = new ProgressDialog(this);
                    pd.setCancelable(false);
                    pd.setCanceledOnTouchOutside(false);
                    pd.setMessage("please wait!!");
                    pd.show();

                    pd.setProgress(0);
                    final Handler handler = new Handler();
                    // A zero delay still posts the work to this thread's queue, so it runs after
                    // the current message; the client times out after 60000 ms.
                    handler.postDelayed(new Runnable() {
                        @SuppressWarnings("deprecation")
                        @Override
                        public void run() {
                            final AsyncHttpClient client = new AsyncHttpClient();
                            client.setTimeout(60000);
                            try {
                                URL url = new URL(MainUrl);
                                String deviceId = AdsUtils.getDeviceId(MainActivity.this);
                                RequestParams params = new RequestParams();
                                params.put("device_id", deviceId);
                                params.put("token", "YOUR_API_TOKEN");
                                params.put("application_name", "Motorcycle Fuel Log - Mileage tracker or Reminder service");
                                client.post(url.toString(), params, new AdsResponseHandler());
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }
                        }
                    }, 0);
                }
            } else {
                Toast.makeText(MainActivity.this, "No Internet Conection", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Response callbacks for the ad request, bound to this activity's dialog and preferences.
     */
    private class AdsResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            super.onStart();
        }

        /**
         * The raw reply is stored before AddAdsdata reads it, so it stays saved even if parsing
         * throws. The counters are then reset and the SDK restarted whatever the reply held, not
         * only when the date has changed.
         */
        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            if (content != null && content.length() > 0) {
                try {
                    if (content != null && content.length() > 0) {
                        PrefUtils.setPref(MainActivity.this.context, "sADS_RESPONSE", content);
                        AdsUtils.AddAdsdata(content);
                        if (pd != null) {
                            pd.dismiss();
                            pd = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (pd != null) {
                        pd.dismiss();
                    }
                }
            }

            String DateString = PrefUtils.getCurrentDate("dd MM yyyy");
            PrefUtils.setPref(MainActivity.this.context, "sTODAYS_CLICK", "0");
            PrefUtils.setPref(MainActivity.this.context, "sBANNER_TODAYS_CLICK", "0");
            PrefUtils.setPref(MainActivity.this.context, "sCURRENT_DATE", DateString);

            initializeStartup();
            AdsUtils.loadStartAppInterstitialAds(MainActivity.this);
            final RelativeLayout rltv_Ad = findViewById(R.id.ad_container);
            AdsUtils.loadStartAppBannerAds(getApplicationContext(), rltv_Ad);
        }

        /**
         * Dismisses any dialog still showing once the request has ended, after success or failure.
         */
        @Override
        public void onFinish() {
            super.onFinish();
            if (pd != null) {
                pd.dismiss();
            }
        }

        /**
         * Tells the user that the ad request failed.
         */
        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            pd.dismiss();
            Toast.makeText(MainActivity.this, "Something went wrong! Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Initialize StartApp Ads.
     */
    private void initializeStartup() {
        // Uses the id held in AdsUtils.StartApp_ad_id; this runs from onCreate and again after an
        // ad reply, which may have changed it. disableSplash turns off the SDK's splash ad.
        StartAppSDK.init(this, AdsUtils.StartApp_ad_id);
        StartAppAd.disableSplash();
    }
}
