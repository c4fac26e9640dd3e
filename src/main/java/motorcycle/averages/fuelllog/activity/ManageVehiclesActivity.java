/*
 * Shows the stored vehicles in a vertical list, with a floating button that opens the add-vehicle
 * screen and per-row edit and delete actions. onCreate binds views, reads the drawer selection
 * from the intent, sets up the lists and database helper, and loads ads. The rows themselves are
 * read in onResume, so they reload every time the screen comes back to the front, including after
 * the add or edit screen closes. Rows live in a static list, the adapter is built once and reused,
 * and a static click counter shared with the reminder screen decides when a full-screen ad
 * appears.
 */
package motorcycle.averages.fuelllog.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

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
import motorcycle.averages.fuelllog.adapter.VehicleListAdapter;
import motorcycle.averages.fuelllog.base.BaseActivity;
import motorcycle.averages.fuelllog.localdatabase.DatabaseHelper;
import motorcycle.averages.fuelllog.model.VehicleDetail;
import motorcycle.averages.fuelllog.utils.AdsUtils;
import motorcycle.averages.fuelllog.utils.Constant;
import motorcycle.averages.fuelllog.utils.Utils;

public class ManageVehiclesActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rvManageVehicle)
    RecyclerView rvManageVehicle;
    @BindView(R.id.recyclerPopularRingtone)
    RecyclerView recyclerPopularRingtone;

    /**
     * Public and static, so the same list object outlives any one instance of this activity and
     * can be reached from other classes; viewAllData clears and refills it.
     */
    public static List<VehicleDetail> vehicleDetailList = new ArrayList<>();
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * Handed to initDrawer; stays "0" when the intent has no extras or lacks the key.
     */
    private String sideDrawerSelectedId = "0";

    private DatabaseHelper myDb;
    private VehicleListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.changeStatusAndNavigationBarColor(getActivity());
        setContentView(R.layout.activity_manage_vehicles);
        // Must run before initializeWidget and setWidgetOperations, which dereference the bound
        // fields.
        ButterKnife.bind(this);

        // Runs before initDrawer so the drawer gets the id from the intent rather than the
        // default.
        collectBundleData();
        initDrawer(sideDrawerSelectedId);
        initializeWidget();
        setWidgetOperations();
        // myDb is set here, and onResume runs only after onCreate, so viewAllData always finds it
        // set.
        prepareDB();
        setData();
        AdsUtils.loadStartAppInterstitialAds(ManageVehiclesActivity.this);

        RelativeLayout rl = findViewById(R.id.ad_container);
        AdsUtils.loadStartAppBannerAds(getApplicationContext(), rl);
    }

    private void collectBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sideDrawerSelectedId = bundle.getString("bSIDE_DRAWER_SELECTED_ID", "0");
        }
    }

    private void initializeWidget() {
        rvManageVehicle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerPopularRingtone.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerPopularRingtone.setNestedScrollingEnabled(false);
    }

    private void setWidgetOperations() {
        fab.setOnClickListener(ManageVehiclesActivity.this);
    }

    private void prepareDB() {
        myDb = new DatabaseHelper(getActivity());
    }

    private void setData() {
        setTitleText(getResources().getString(R.string.manage_vehicles));
    }

    public void viewAllData() {
        // Clearing first makes each call rebuild the list from the database instead of appending
        // duplicate rows.
        vehicleDetailList.clear();
        Cursor res = myDb.getAllVehicleData();
        // With no rows, the method returns before the adapter is created or attached again.
        if (res.getCount() == 0) {
            res.close();
            return;
        }
        while (res.moveToNext()) {
            VehicleDetail vehicleDetail = new VehicleDetail();
            // Columns are read by position, so this order must match the cursor from
            // getAllVehicleData: id, registration number, type, company, model, photo bytes, meter
            // reading, reserve.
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
        // The adapter is built once, around this same static list object; later calls only attach
        // it again so the RecyclerView rebinds to the refilled contents.
        if (adapter == null) {
            adapter = new VehicleListAdapter(getActivity(), vehicleDetailList, myDb);
            adapter.setEventListener(new VehicleListAdapter.EventListener() {
                @Override
                public void onItemViewClick(int position) {

                }

                @Override
                public void onItemRemainClick(int position, View view, String itemData, boolean isRemainClick) {
                }

                @Override
                public void onItemEditClick(int position) {
                    Intent i = new Intent(getActivity(), EditVehicleScreenActivity.class);
                    // The chosen row travels to the edit screen as a JSON string under this key,
                    // so that screen must read the same VehicleDetail shape.
                    i.putExtra("bVEHICLE_DETAIL_ITEM", new Gson().toJson(vehicleDetailList.get(position)));
                    // The request codes are only passed on here; onActivityResult does not
                    // check them, so the list refreshes only through onResume.
                    startNewActivityForResult(i, Constant.oarREQ_CODE_EDIT_VEHICLE);
                }

                @Override
                public void onItemDeleteClick(int position) {
                    showDeleteVehiclesConfirmationDialog(position);
                }

            });
            rvManageVehicle.setAdapter(adapter);
        } else {
            rvManageVehicle.setAdapter(adapter);
        }
    }

    private void showDeleteVehiclesConfirmationDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.remove));
        builder.setMessage(R.string.remove_vehicle_confirmation_message);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Deletion by position is left to the adapter, which was given myDb when it was
                // created.
                adapter.deleteData(position);
            }
        });
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    private void lodeFullAd() {
        // Integer.parseInt throws if StartApp_click_count is not a whole number. Example: if it
        // held 3 and the counter were at 0, three clicks would raise the counter to 3 and the
        // fourth would show the ad and reset it to 0.
        if (Utils.AdsCount == Integer.parseInt(AdsUtils.StartApp_click_count)) {
            AdsUtils.showStartAppInterstitial(ManageVehiclesActivity.this);
            Utils.AdsCount = 0;
        } else {
            Utils.AdsCount++;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every return to the foreground is what shows vehicles added or edited on
        // the other screens.
        viewAllData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                Intent intent = new Intent(getActivity(), AddVehicleScreenActivity.class);
                startNewActivityForResult(intent, Constant.oarREQ_CODE_ADD_VEHICLE);
                // The ad counter advances only on clicks of this button, after the add screen has
                // been launched.
                lodeFullAd();
                break;
        }
    }
}
