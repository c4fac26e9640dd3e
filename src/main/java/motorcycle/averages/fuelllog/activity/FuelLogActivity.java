/*
 * Shows the fuel log entries for the vehicle chosen in a spinner, loaded from the local database
 * through DatabaseHelper. onCreate binds the views, loads every vehicle into the spinner and sets
 * a listener. Each spinner selection, and each onResume, reloads the fuel rows for that vehicle's
 * registration number into a list adapter that is created only once. The adapter's delete callback
 * opens a confirmation dialog, and the floating button opens the add-fuel screen and counts clicks
 * toward an interstitial ad.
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

import java.util.ArrayList;
import java.util.List;

import motorcycle.averages.fuelllog.R;
import motorcycle.averages.fuelllog.adapter.FuelLogListAdapter;
import motorcycle.averages.fuelllog.adapter.VehicleSpinnerAdapter;
import motorcycle.averages.fuelllog.base.BaseActivity;
import motorcycle.averages.fuelllog.localdatabase.DatabaseHelper;
import motorcycle.averages.fuelllog.model.FuelListDetail;
import motorcycle.averages.fuelllog.model.VehicleDetail;
import motorcycle.averages.fuelllog.utils.AdsUtils;
import motorcycle.averages.fuelllog.utils.Utils;

public class FuelLogActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.rvRingtone)
  RecyclerView rvRingtone;
  @BindView(R.id.rvFuelLog)
  RecyclerView rvFuelLog;
  @BindView(R.id.fab)
  FloatingActionButton fab;
  @BindView(R.id.spVehicle)
  Spinner SPSVehicle;
  private DatabaseHelper myDb;
  private FuelLogListAdapter adapter;

  /**
   * Defaults to "0" when the launching intent has no extras or no such key. It is passed to
   * initDrawer, so it decides which drawer entry is selected.
   */
  private String sideDrawerSelectedId = "0";

  public List<VehicleDetail> vehicleDetailList = new ArrayList<>();
  /**
   * Static, so there is one list for every instance of this activity. viewAllData clears and
   * refills it in place, and the adapter is built with this same list.
   */
  public static List<FuelListDetail> fuelListDetailList=new ArrayList<>();



  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Utils.changeStatusAndNavigationBarColor(getActivity());
    setContentView(R.layout.activity_fuel_log);
    ButterKnife.bind(this);
    collectBundleData();
    initDrawer(sideDrawerSelectedId);
    // The order matters: myDb is created in initializeWidget, and getVehicleData needs it, so
    // initializeWidget must run before getVehicleData.
    initializeWidget();
    setData();
    setWidgetOperations();
    getVehicleData();
    AdsUtils.loadStartAppInterstitialAds(this);
    RelativeLayout adContainer = findViewById(R.id.ad_container);
    AdsUtils.loadStartAppBannerAds(getApplicationContext(), adContainer);
  }

  private void collectBundleData() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      sideDrawerSelectedId = bundle.getString("bSIDE_DRAWER_SELECTED_ID", "0");
    }
  }

  /*
   * Initialize widget
   * */
  private void initializeWidget() {
    myDb = new DatabaseHelper(getActivity());
    // Only rvRingtone gets a layout manager, and it is the view that gets the adapter; rvFuelLog
    // only has nested scrolling turned off.
    rvRingtone.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    rvFuelLog.setNestedScrollingEnabled(false);
  }

  /*
   * Set Data in Widget
   * */
  private void setData() {
    setTitleText(getResources().getString(R.string.fuel_log));
  }

  /*
   * Set Widget Operations like click etc
   * */
  private void setWidgetOperations() {
    fab.setOnClickListener(this);
  }

  /**
   * Columns are read by index, from 0 (id) to 7 (reserve), so they must match the column order
   * that getAllVehicleData returns. When there are no vehicles, the method returns before setting
   * a spinner adapter or listener, so no fuel rows are ever loaded.
   */
  private void getVehicleData() {
    vehicleDetailList.clear();
    Cursor res = myDb.getAllVehicleData();
    if (res.getCount() == 0) {
      res.close();
      return;
    }
    while (res.moveToNext()) {
      VehicleDetail data = new VehicleDetail();
      data.setId(res.getInt(0));
      data.setRegistrationNo(res.getString(1));
      data.setVehicleType(res.getString(2));
      data.setCompanyName(res.getString(3));
      data.setModoleName(res.getString(4));
      data.setPhoto(res.getBlob(5));
      data.setMeterereding(res.getString(6));
      data.setReserve(res.getString(7));
      vehicleDetailList.add(data);
    }
    res.close();
    VehicleSpinnerAdapter spinnerArrayAdapterRegistration = new VehicleSpinnerAdapter(getActivity(), vehicleDetailList, myDb);
    SPSVehicle.setAdapter(spinnerArrayAdapterRegistration);
    SPSVehicle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The spinner calls this for its first item once the adapter is set, and again for each
        // user choice, so the list follows the selected vehicle.
        Log.e("VehicleId pos==>",""+i);

        if (vehicleDetailList.size() != 0) {
          int vehiclePosition = SPSVehicle.getSelectedItemPosition();
          // The registration number, not the numeric id, is the key passed to getFuelDataFromID.
          String  vehicleId =String.valueOf(vehicleDetailList.get(vehiclePosition).getRegistrationNo());
          Log.e("VehicleId==>",""+vehicleId);
          viewAllData(vehicleId);
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });
  }


  /**
   * Clears the shared list first, so an empty result leaves the list empty and the old rows
   * disappear. The adapter and its delete listener are created only on the first call. Later calls
   * only call setAdapter again, which makes the RecyclerView rebind its rows.
   */
  public void viewAllData(String vehicleId) {
    fuelListDetailList.clear();
    Cursor res = myDb.getFuelDataFromID(vehicleId);
    if (res.getCount() == 0) {
      res.close();
      if (adapter == null) {
        adapter = new FuelLogListAdapter(getActivity(), fuelListDetailList, myDb);
        adapter.setEventListener(new FuelLogListAdapter.EventListener() {
          @Override public void onItemDeleteClick(int position) {
           showDeleteFuelLogConfirmationDialog(position);
          }

          @Override public void onItemRemainClick(int position) {

          }
        });
        rvRingtone.setAdapter(adapter);
      } else {
        rvRingtone.setAdapter(adapter);
      }
      return;
    }
    while (res.moveToNext()) {
      FuelListDetail data = new FuelListDetail();
      data.setId(res.getInt(0));
      // Columns 0 to 8 map by position to the entry fields, and all values after the id are read
      // as strings.
      data.setVehicleId(res.getString(1));
      data.setRefulingDate(res.getString(2));
      data.setLastReserve(res.getString(3));
      data.setCurrantReserve(res.getString(4));
      data.setFuleVolume(res.getString(5));
      data.setFulePrice(res.getString(6));
      data.setKmltr(res.getString(7));
      data.setInrltr(res.getString(8));
      fuelListDetailList.add(data);
    }
    res.close();
    if (adapter == null) {
      adapter = new FuelLogListAdapter(getActivity(), fuelListDetailList, myDb);
      adapter.setEventListener(new FuelLogListAdapter.EventListener() {
        @Override public void onItemDeleteClick(int position) {
          showDeleteFuelLogConfirmationDialog(position);
        }

        @Override public void onItemRemainClick(int position) {

        }
      });
      rvRingtone.setAdapter(adapter);
    } else {
      rvRingtone.setAdapter(adapter);
    }
  }

  /**
   * position is the adapter position passed in by the delete callback. The deletion itself is left
   * to the adapter's deleteData, and nothing happens unless the user confirms.
   */
  private void showDeleteFuelLogConfirmationDialog(final int position) {
    AlertDialog.Builder builder =
        new AlertDialog.Builder(getActivity());
    builder.setTitle(getResources().getString(R.string.remove));
    builder.setMessage(R.string.remove_fuel_log_confirmation_message);
    builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        adapter.deleteData(position);
      }
    });
    builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        // Close the dialog
        dialog.cancel();
      }
    });
    builder.show();
  }

  /**
   * Counts clicks on the add button toward an interstitial ad. For example, with a
   * StartApp_click_count of "2" and a count that starts at 0, the first two calls raise the count
   * to 1 and 2, and the third call shows the ad and resets the count to 0. If the setting is not
   * numeric, parseInt throws.
   */
  private void lodeFullAd() {
    if (Utils.AdsCount == Integer.parseInt(AdsUtils.StartApp_click_count)) {
      AdsUtils.showStartAppInterstitial(this);
      Utils.AdsCount = 0;
    } else {
      Utils.AdsCount++;
    }
  }

  /**
   * Reloads the entries for the current spinner choice when the screen comes back, for example
   * after adding fuel from the screen the floating button opens.
   */
  @Override protected void onResume() {
    super.onResume();
    if (vehicleDetailList.size() != 0) {
      int vehiclePosition = SPSVehicle.getSelectedItemPosition();
      String  vehicleId =String.valueOf(vehicleDetailList.get(vehiclePosition).getRegistrationNo());
      Log.e("VehicleId==>",""+vehicleId);
      viewAllData(vehicleId);
    }

  }

  @Override public void onClick(View view) {
    if (view.getId() == R.id.fab) {

        // The ad counter is advanced after the add-fuel screen is started.
        startNewActivity(new Intent(getActivity(), AddFuelScreenActivity.class));
        lodeFullAd();

    }
  }
}
