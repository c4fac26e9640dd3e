/*
 * Lists the stored reminders, with a floating button that opens the add-reminder screen and
 * per-row edit and delete actions. onCreate binds views, reads the drawer selection from the
 * intent, creates the database helper while setting up the lists, and loads ads. onResume then
 * reloads every reminder into a static list and attaches the one adapter built around it. The add
 * and edit screens are started without waiting for a result, so their changes appear through that
 * reload, and the full-screen ad counter is the same static one the vehicle screen uses.
 */
package motorcycle.averages.fuelllog.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import motorcycle.averages.fuelllog.adapter.RemainderListAdapter;
import motorcycle.averages.fuelllog.base.BaseActivity;
import motorcycle.averages.fuelllog.localdatabase.DatabaseHelper;
import motorcycle.averages.fuelllog.model.RemainderDetail;
import motorcycle.averages.fuelllog.utils.AdsUtils;
import motorcycle.averages.fuelllog.utils.Utils;

public class ReminderActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rvReminder)
    RecyclerView rvReminder;
    @BindView(R.id.recyclerPopularRingtone)
    RecyclerView recyclerPopularRingtone;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.llTemp)
    LinearLayout llTemp;

    /**
     * Public and static; the adapter created in viewAllData is given this list object, and every
     * call clears and refills it.
     */
    public static List<RemainderDetail> remainderDetailList = new ArrayList<>();
    @BindView(R.id.fab)
    FloatingActionButton fab;
    private String sideDrawerSelectedId = "0";
    private DatabaseHelper myDb;
    private RemainderListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Utils.changeStatusAndNavigationBarColor(getActivity());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        // Must come before initializeWidget, which dereferences the bound RecyclerViews.
        ButterKnife.bind(this);
        collectBundleData();
        initDrawer(sideDrawerSelectedId);
        initializeWidget();
        setWidgetOperations();
        setData();

        AdsUtils.loadStartAppInterstitialAds(ReminderActivity.this);

        RelativeLayout rl = findViewById(R.id.ad_container);
        AdsUtils.loadStartAppBannerAds(getApplicationContext(), rl);
    }

    private void collectBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Falls back to "0" when the key is missing; with no extras at all the field keeps its
            // "0" default.
            sideDrawerSelectedId = bundle.getString("bSIDE_DRAWER_SELECTED_ID", "0");
        }
    }

    private void initializeWidget() {
        // The helper is created here rather than in a separate step, so viewAllData depends on
        // initializeWidget having run; onCreate always finishes before onResume.
        myDb = new DatabaseHelper(getActivity());
        rvReminder.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerPopularRingtone.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerPopularRingtone.setNestedScrollingEnabled(false);
    }

    private void setWidgetOperations() {
        fab.setOnClickListener(ReminderActivity.this);
    }

    private void setData() {
        setTitleText(getResources().getString(R.string.reminder));
    }


    public void viewAllData() {
        remainderDetailList.clear();
        Cursor res = myDb.getAllREmainderData();
        // With no rows, the adapter is attached again, so it shows the now empty list.
        if (res.getCount() == 0) {
            res.close();
            // Before the first non-empty load no adapter exists yet, so this passes null and the
            // RecyclerView is left with no adapter.
            rvReminder.setAdapter(adapter);
            return;
        }
        while (res.moveToNext()) {
            RemainderDetail remainderDetail = new RemainderDetail();
            // Columns are read by position, so this order must match the cursor from
            // getAllREmainderData: id, registration number, type, date, time, meter reading,
            // message.
            remainderDetail.setId(res.getInt(0));
            remainderDetail.setRegistrationNo(res.getString(1));
            remainderDetail.setRemainderType(res.getString(2));
            remainderDetail.setRemainderDate(res.getString(3));
            remainderDetail.setRemainderTime(res.getString(4));
            remainderDetail.setMeterReading(res.getString(5));
            remainderDetail.setRemainderMessges(res.getString(6));
            remainderDetailList.add(remainderDetail);
        }
        res.close();
        // Built once, then attached again on later calls so the RecyclerView rebinds to the
        // refilled list.
        if (adapter == null) {
            adapter = new RemainderListAdapter(getActivity(), remainderDetailList, myDb);
            adapter.setEventListener(new RemainderListAdapter.EventListener() {
                @Override
                public void onItemRemainClick(int position) {

                }

                @Override
                public void onItemEditClick(int position) {
                    Intent i = new Intent(getActivity(), EditReminderScreenActivity.class);
                    // The chosen reminder travels to the edit screen as a JSON string under this
                    // key, so that screen must read the same RemainderDetail shape.
                    i.putExtra("bREMINDER_DETAIL_ITEM", new Gson().toJson(remainderDetailList.get(position)));
                    // Started without a request code; the edited reminder shows up through the
                    // onResume reload.
                    startNewActivity(i);
                }

                @Override
                public void onItemDeleteClick(int position) {

                    showDeleteReminderConfirmationDialog(position);

                }
            });
            rvReminder.setAdapter(adapter);
        } else {
            rvReminder.setAdapter(adapter);
        }
    }

    private void showDeleteReminderConfirmationDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.remove));
        builder.setMessage(R.string.remove_reminder_confirmation_message);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Date and time are read from the row before deletion and handed to deleteData
                // together with the position.
                String date = adapter.getItem(position).getRemainderDate();
                String time = adapter.getItem(position).getRemainderTime();
                adapter.deleteData(date, time, position);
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
        // Same rule as the vehicle screen: once Utils.AdsCount equals the parsed threshold the ad
        // is shown and the counter reset, otherwise it counts up. Because the counter is static,
        // clicks on either screen advance it together.
        if (Utils.AdsCount == Integer.parseInt(AdsUtils.StartApp_click_count)) {
            AdsUtils.showStartAppInterstitial(ReminderActivity.this);
            Utils.AdsCount = 0;
        } else {
            Utils.AdsCount++;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        viewAllData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                Intent intent = new Intent(getActivity(), AddRemainderScreenActivity.class);
                startNewActivity(intent);
                // Counts toward the next full-screen ad only after the add screen has been
                // started.
                lodeFullAd();
                break;
        }
    }
}
