/*
 * Shows the service history of the vehicle chosen in a spinner, with buttons to add, edit and
 * delete entries. On create it loads every vehicle from the local database into the spinner, and
 * each selection reloads the service rows for that vehicle's registration number into a shared
 * list. The list adapter is built once and keeps that same list object, so each reload clears and
 * refills the list in place and then sets the adapter again. Returning to the screen repeats the
 * reload, which shows changes made on the add and edit screens.
 */
package motorcycle.averages.fuelllog.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import motorcycle.averages.fuelllog.R;
import motorcycle.averages.fuelllog.adapter.ServiceLogListAdapter;
import motorcycle.averages.fuelllog.adapter.VehicleSpinnerAdapter;
import motorcycle.averages.fuelllog.base.BaseActivity;
import motorcycle.averages.fuelllog.localdatabase.DatabaseHelper;
import motorcycle.averages.fuelllog.model.ServiceListDetail;
import motorcycle.averages.fuelllog.model.VehicleDetail;
import motorcycle.averages.fuelllog.utils.AdsUtils;
import motorcycle.averages.fuelllog.utils.Utils;

public class ServiceLogActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rvServiceLog)
    RecyclerView rvServiceLog;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.spVehicle)
    Spinner spVehicle;

    private ServiceLogListAdapter adapter;
    private DatabaseHelper myDb;

    /**
     * Drawer item id that initDrawer marks as selected. It stays "0" unless the launching intent
     * supplies one.
     */
    private String sideDrawerSelectedId = "0";
    public List<VehicleDetail> vehicleDetailList = new ArrayList<>();
    /**
     * Static, so one list is shared by every instance and outlives the activity. The adapter and
     * the edit listener both read positions from it, so it must be refilled in place, never
     * replaced.
     */
    public static List<ServiceListDetail> serviceListDetailList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before initializeWidget touches them, and myDb is
        // created there before getVehicleData queries it.
        super.onCreate(savedInstanceState);
        Utils.changeStatusAndNavigationBarColor(getActivity());
        setContentView(R.layout.activity_service_log);
        ButterKnife.bind(this);

        collectBundleData();
        initDrawer(sideDrawerSelectedId);
        initializeWidget();
        setWidgetOperations();
        setData();
        getVehicleData();

        AdsUtils.loadStartAppInterstitialAds(this);

        RelativeLayout adsLayout = findViewById(R.id.ad_container);
        AdsUtils.loadStartAppBannerAds(getApplicationContext(), adsLayout);
    }

    private void collectBundleData() {
        // With no extras, or no value under the key, the default "0" is kept.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sideDrawerSelectedId = bundle.getString("bSIDE_DRAWER_SELECTED_ID", "0");
        }
    }

    private void initializeWidget() {
        myDb = new DatabaseHelper(getActivity());

        rvServiceLog.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Turning off nested scrolling lets the list scroll together with an enclosing scrolling
        // parent.
        rvServiceLog.setNestedScrollingEnabled(false);
    }

    private void setWidgetOperations() {
        fab.setOnClickListener(this);
    }

    private void setData() {
        setTitleText(getResources().getString(R.string.service_log));
    }

    /**
     * Fills vehicleDetailList and attaches the spinner adapter and listener. When the table is
     * empty it returns early, so the spinner gets no adapter and no service rows are ever loaded.
     */
    private void getVehicleData() {
        vehicleDetailList.clear();
        Cursor cursor = myDb.getAllVehicleData();
        if (cursor.getCount() == 0) {
            cursor.close();
            return;
        }

        // Column indexes 0 to 7 must follow the column order of the vehicle query.
        while (cursor.moveToNext()) {
            VehicleDetail vehicleDetail = new VehicleDetail();
            vehicleDetail.setId(cursor.getInt(0));
            vehicleDetail.setRegistrationNo(cursor.getString(1));
            vehicleDetail.setVehicleType(cursor.getString(2));
            vehicleDetail.setCompanyName(cursor.getString(3));
            vehicleDetail.setModoleName(cursor.getString(4));
            vehicleDetail.setPhoto(cursor.getBlob(5));
            vehicleDetail.setMeterereding(cursor.getString(6));
            vehicleDetail.setReserve(cursor.getString(7));
            vehicleDetailList.add(vehicleDetail);
        }
        cursor.close();


        VehicleSpinnerAdapter vehicleSpinnerAdapter = new VehicleSpinnerAdapter(getActivity(), vehicleDetailList, myDb);
        spVehicle.setAdapter(vehicleSpinnerAdapter);
        // Android reports the first selection through this callback once the spinner is laid out,
        // which triggers the first load of service rows.
        spVehicle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                Log.e("VehicleId pos==>", "" + pos);
                if (vehicleDetailList.size() != 0) {
                    int selectedPosition = spVehicle.getSelectedItemPosition();
                    // The key passed on is the registration number, not the numeric id.
                    String vehicleId = String.valueOf(vehicleDetailList.get(selectedPosition).getRegistrationNo());
                    Log.e("VehicleId==>", "" + vehicleId);
                    viewAllData(vehicleId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Clears the shared list, refills it with the service rows for the given key and sets the
     * adapter on the RecyclerView. Setting the adapter also runs when nothing matches, so the rows
     * of the previously shown vehicle disappear.
     */
    public void viewAllData(String vehicleId) {

        serviceListDetailList.clear();
        Cursor cursor = myDb.getServiceDataFromID(vehicleId);
        if (cursor.getCount() == 0) {
            cursor.close();
            // The adapter is created only once, on whichever path runs first. Both listeners send
            // the item as JSON to the edit screen, whether or not the first vehicle shown had any
            // entries.
            if (adapter == null) {
                adapter = new ServiceLogListAdapter(getActivity(), serviceListDetailList, myDb);
                adapter.setEventListener(new ServiceLogListAdapter.EventListener() {
                    @Override
                    public void onItemEditClick(int position) {
                        Intent i = new Intent(getActivity(), EditServiceScreenActivity.class);
                        i.putExtra("bSERVICE_DETAIL_ITEM", new Gson().toJson(serviceListDetailList.get(position)));
                        startNewActivity(i);
                    }

                    @Override
                    public void onItemRemainClick(int position) {

                    }

                    @Override
                    public void onItemDeleteClick(int position) {
                        showDeleteServiceLogConfirmationDialog(position);
                    }
                });
                rvServiceLog.setAdapter(adapter);
            } else {
                rvServiceLog.setAdapter(adapter);
            }
            return;
        }
        // Column indexes 0 to 6 must follow the column order of the service query.
        while (cursor.moveToNext()) {
            ServiceListDetail serviceListDetail = new ServiceListDetail();
            serviceListDetail.setId(cursor.getInt(0));
            serviceListDetail.setVehicleId(cursor.getString(1));
            serviceListDetail.setServiceDistance(cursor.getString(2));
            serviceListDetail.setServiceDate(cursor.getString(3));
            serviceListDetail.setNexttarget(cursor.getString(4));
            serviceListDetail.setNexttargetDate(cursor.getString(5));
            serviceListDetail.setRemarkIfAny(cursor.getString(6));
            serviceListDetailList.add(serviceListDetail);
        }
        cursor.close();

        // Same setup as the empty-result path, since either path may be the first to run.
        if (adapter == null) {
            adapter = new ServiceLogListAdapter(getActivity(), serviceListDetailList, myDb);
            adapter.setEventListener(new ServiceLogListAdapter.EventListener() {
                @Override
                public void onItemEditClick(int position) {
                    Intent i = new Intent(getActivity(), EditServiceScreenActivity.class);
                    i.putExtra("bSERVICE_DETAIL_ITEM", new Gson().toJson(serviceListDetailList.get(position)));
                    startNewActivity(i);
                }

                @Override
                public void onItemRemainClick(int position) {

                }

                @Override
                public void onItemDeleteClick(int position) {
                    showDeleteServiceLogConfirmationDialog(position);
                }
            });
            rvServiceLog.setAdapter(adapter);
        } else {
            // Setting the same adapter again makes the RecyclerView rebind every row from the
            // refilled list.
            rvServiceLog.setAdapter(adapter);
        }
    }

    /**
     * The position is captured when the dialog opens, and the adapter's deleteData acts on it only
     * if the user confirms.
     */
    private void showDeleteServiceLogConfirmationDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        //set title
        builder.setTitle(getResources().getString(R.string.remove));
        //set message
        builder.setMessage(R.string.remove_service_log_confirmation_message);
        //postive button click
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                adapter.deleteData(position);
            }
        });
        //negative button click
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    private void lodeFullAd() {
        // Counts add-button taps and shows the interstitial when the counter reaches the
        // configured count. Example: with a count of "3" and the counter at 0, taps one to three
        // raise it to 3, and the fourth tap shows the ad and resets it to 0. A non-numeric count
        // makes parseInt throw NumberFormatException.
        if (Utils.AdsCount == Integer.parseInt(AdsUtils.StartApp_click_count)) {
            AdsUtils.showStartAppInterstitial(this);
            Utils.AdsCount = 0;
        } else {
            Utils.AdsCount++;
        }
    }

    @Override
    protected void onResume() {
        // Also runs right after onCreate, and again after returning from the add or edit screen.
        // It reloads the rows for the vehicle still selected.
        super.onResume();
        // The guard keeps get from running on an empty list. When vehicles exist, the spinner has
        // an adapter, so the selected position is a valid index.
        if (vehicleDetailList.size() != 0) {
            int selectedPosition = spVehicle.getSelectedItemPosition();
            String vehicleId = String.valueOf(vehicleDetailList.get(selectedPosition).getRegistrationNo());
            Log.e("VehicleId==>", "" + vehicleId);
            viewAllData(vehicleId);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab:
                // Opens the add screen first, then counts the tap toward the next interstitial.
                startNewActivity(new Intent(getActivity(), AddServiceScreenActivity.class));
                lodeFullAd();
                break;

            default:
                break;
        }
    }
}
