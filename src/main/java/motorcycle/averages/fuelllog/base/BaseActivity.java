/*
 * Supplies shared screen behaviour that each app screen inherits: a side navigation drawer,
 * fade-animated activity launches, a reusable toast, a progress dialog, popups and back-key
 * handling. initDrawer must run after the screen's layout is set, because it looks up the toolbar
 * and menu icon and creates the drawer adapter that setSideDrawerData and manageSideDrawerClick
 * then use. A drawer tap goes through manageSideDrawerClick, which starts the chosen screen,
 * closes the drawer, finishes the current screen unless it is MainActivity, and then rebuilds the
 * item list with the tapped id marked selected. A local broadcast with action "brFINISH_ACTIVITY"
 * finishes every live instance, because each one registers a receiver in onCreate and removes it
 * in onDestroy.
 */
package motorcycle.averages.fuelllog.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;

import java.io.File;
import java.util.ArrayList;

import motorcycle.averages.fuelllog.R;
import motorcycle.averages.fuelllog.activity.CalculateActivity;
import motorcycle.averages.fuelllog.activity.FuelLogActivity;
import motorcycle.averages.fuelllog.activity.MainActivity;
import motorcycle.averages.fuelllog.activity.ManageVehiclesActivity;
import motorcycle.averages.fuelllog.activity.ReminderActivity;
import motorcycle.averages.fuelllog.activity.ServiceLogActivity;
import motorcycle.averages.fuelllog.activity.SettingActivity;
import motorcycle.averages.fuelllog.activity.StatisticsActivity;
import motorcycle.averages.fuelllog.adapter.AdapterSideDrawer;
import motorcycle.averages.fuelllog.item.SideDrawerItem;
import motorcycle.averages.fuelllog.utils.AsyncProgressDialog;
import motorcycle.averages.fuelllog.utils.ExitStrategy;
import motorcycle.averages.fuelllog.utils.Utils;

/**
 * Base class for all activities.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Stored by setBaseCallback; none of the shown methods calls it.
     */
    private BaseCallback baseCallback;
    /**
     * One Toast made in onCreate and reused by both showToast overloads, so a new message replaces
     * the text of the current toast instead of queueing another one.
     */
    private Toast toast;
    /**
     * Kept so onDestroy can unregister the same receiver object that onCreate registered.
     */
    private MyEventServiceReceiver commonReceiver;

    /**
     * Back icon and title views are looked up on first use and cached, so the layout must contain
     * R.id.ivBack and R.id.tvTitleText by then.
     */
    private ImageView ivBack;
    private TextView tvTitleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content view is set, so this runs ahead
        // of super.onCreate and of the subclass's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        toast = Toast.makeText(getActivity(), "", Toast.LENGTH_LONG);

        // Any LocalBroadcastManager broadcast with this action reaches every BaseActivity still
        // registered, and MyEventServiceReceiver finishes each of them.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("brFINISH_ACTIVITY");
        commonReceiver = new MyEventServiceReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(commonReceiver, intentFilter);
    }

    /**
     * Built in initDrawer; it stays null until then, so the methods that touch it (hideMenu,
     * hideDrawerMenu, onBackPressed) either catch the resulting exception or need initDrawer to
     * have run.
     */
    private Drawer result;
    /**
     * Created in initDrawer; setSideDrawerData dereferences it, so it needs initDrawer to have run
     * first.
     */
    private AdapterSideDrawer adapterSideDrawer;

    /**
     * selectedId is the id ("0" to "7") of the item to highlight, and it must not be null because
     * setSideDrawerData calls equals on it.
     */
    public void initDrawer(String selectedId) {

        setSupportActionBar(findViewById(R.id.toolbar));
        // The header layout holds the whole drawer content (profile, item list, share and rate
        // rows) and is passed to the drawer as its custom view.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.nav_side_drawer, null, false);

        TextView tvUserName = headerView.findViewById(R.id.tvUserName);
        TextView tvUserWebsite = headerView.findViewById(R.id.tvUserWebsite);
        ImageView ivProfile = headerView.findViewById(R.id.ivProfile);

        tvUserName.setText("Demo Developer");
        tvUserWebsite.setText("Demo Apps");

        ivProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // -1 is not passed, so the header icon resource is shown; the empty path, URL and
                // title are skipped by showBigImagePopup.
                showBigImagePopup(R.drawable.headericon, "", "", "");
            }
        });

        RecyclerView rvSideDrawer = headerView.findViewById(R.id.rvSideDrawer);
        rvSideDrawer.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is assigned to the field inside this call so that the click listener below
        // and setSideDrawerData can reach it.
        rvSideDrawer.setAdapter(adapterSideDrawer = new AdapterSideDrawer(getActivity()));
        adapterSideDrawer.setEventListener(new AdapterSideDrawer.EventListener() {

            @Override
            public void onItemViewClick(int position) {
                // The item's string id, not its position, picks the destination, so reordering the
                // list does not change where a tap leads.
                manageSideDrawerClick(adapterSideDrawer.getItem(position).id);
            }
        });

        LinearLayout llShareApp = headerView.findViewById(R.id.llShareApp);
        LinearLayout llRateApp = headerView.findViewById(R.id.llRateApp);

        llShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Utils.preventTwoClick is called with the tapped view before sharing, and with
                // the rate row below, ahead of the action itself.
                Utils.preventTwoClick(view);
                Utils.shareApp(getActivity());
            }
        });

        llRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                Utils.rateApp(getActivity());
            }
        });

        // The drawer opens from the left and closes itself after a click; position -1 leaves no
        // built-in drawer item preselected, since selection is drawn by the custom list.
        result = new DrawerBuilder()
                .withActivity(this)
                .withCloseOnClick(true)
                .withSelectedItemByPosition(-1)
                .withDrawerGravity(Gravity.LEFT)
                .withCustomView(headerView)
                .build();

        ImageView ivMenuIcon = findViewById(R.id.ivMenu);
        ivMenuIcon.setVisibility(View.VISIBLE);

        // The menu icon toggles the drawer: a tap closes it when open and opens it otherwise.
        if (ivMenuIcon != null) {
            ivMenuIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (result.isDrawerOpen()) {
                        result.closeDrawer();
                    } else {
                        result.openDrawer();
                    }
                }
            });
        }
        // Runs last because it fills the adapter created above.
        setSideDrawerData(selectedId);
    }

    /**
     * Ids map to screens in the same order setSideDrawerData lists them: "0" MainActivity, "1"
     * ManageVehiclesActivity, "2" CalculateActivity, "3" FuelLogActivity, "4" ServiceLogActivity,
     * "5" ReminderActivity, "6" StatisticsActivity, "7" SettingActivity. Tapping the screen
     * already shown only closes the drawer. Any other id matches no case, and only the list is
     * rebuilt.
     */
    private void manageSideDrawerClick(String selectedId) {
        switch (selectedId) {
            case "0":
                if (getActivity() instanceof MainActivity) {
                    hideMenu(true);
                } else {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    // CLEAR_TOP with SINGLE_TOP brings an existing instance of the target forward
                    // and removes the screens above it instead of stacking a duplicate; the id
                    // travels as an extra under "bSIDE_DRAWER_SELECTED_ID".
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("bSIDE_DRAWER_SELECTED_ID", selectedId);
                    startNewActivity(intent);
                    hideMenu(false);
                    // Runs after the new screen is started; MainActivity is never finished here,
                    // so going from the dashboard to another screen keeps the dashboard
                    // underneath.
                    finishActivity();
                }
                break;

            case "1":
                if (getActivity() instanceof ManageVehiclesActivity) {
                    hideMenu(true);
                } else {
                    Intent intent = new Intent(getActivity(), ManageVehiclesActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("bSIDE_DRAWER_SELECTED_ID", selectedId);
                    startNewActivity(intent);
                    hideMenu(false);
                    finishActivity();
                }

                break;

            case "2":
                if (getActivity() instanceof CalculateActivity) {
                    hideMenu(true);
                } else {
                    Intent intent = new Intent(getActivity(), CalculateActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("bSIDE_DRAWER_SELECTED_ID", selectedId);
                    startNewActivity(intent);
                    hideMenu(false);
                    finishActivity();
                }

                break;
            case "3":
                if (getActivity() instanceof FuelLogActivity) {
                    hideMenu(true);
                } else {
                    Intent intent = new Intent(getActivity(), FuelLogActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("bSIDE_DRAWER_SELECTED_ID", selectedId);
                    startNewActivity(intent);
                    hideMenu(false);
                    finishActivity();
                }

                break;
            case "4":
                if (getActivity() instanceof ServiceLogActivity) {
                    hideMenu(true);
                } else {
                    Intent intent = new Intent(getActivity(), ServiceLogActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("bSIDE_DRAWER_SELECTED_ID", selectedId);
                    startNewActivity(intent);
                    hideMenu(false);
                    finishActivity();
                }

                break;
            case "5":
                if (getActivity() instanceof ReminderActivity) {
                    hideMenu(true);
                } else {
                    Intent intent = new Intent(getActivity(), ReminderActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("bSIDE_DRAWER_SELECTED_ID", selectedId);
                    startNewActivity(intent);
                    hideMenu(false);
                    finishActivity();
                }

                break;
            case "6":
                if (getActivity() instanceof StatisticsActivity) {
                    hideMenu(true);
                } else {
                    Intent statisticsActivity = new Intent(getActivity(), StatisticsActivity.class);
                    statisticsActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    statisticsActivity.putExtra("bSIDE_DRAWER_SELECTED_ID", selectedId);
                    startNewActivity(statisticsActivity);
                    hideMenu(false);
                    finishActivity();
                }
                break;
            case "7":
                if (getActivity() instanceof SettingActivity) {
                    hideMenu(true);
                } else {
                    Intent settingActivity = new Intent(getActivity(), SettingActivity.class);
                    settingActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    settingActivity.putExtra("bSIDE_DRAWER_SELECTED_ID", selectedId);
                    startNewActivity(settingActivity);
                    hideMenu(false);
                    finishActivity();
                }
                break;
        }
        // Rebuilds the list even when the current screen was tapped, so the highlight always
        // follows the last tap. For example, a tap on "3" from MainActivity marks Fuel Log as
        // selected.
        setSideDrawerData(selectedId);
    }

    /**
     * Each item's selected flag is the result of comparing its id with selectedId; an id outside
     * "0" to "7" leaves no item highlighted. The list replaces whatever the adapter held, through
     * addAll.
     */
    public void setSideDrawerData(String selectedId) {
        ArrayList<SideDrawerItem> sideDrawerItems = new ArrayList<SideDrawerItem>();

        sideDrawerItems.add(new SideDrawerItem("0", getResources().getString(R.string.dashboard), R.drawable.pressed_nav_dashboard, R.drawable.unpressed_nav_dashboard, selectedId.equals("0")));
        sideDrawerItems.add(new SideDrawerItem("1", getResources().getString(R.string.manage_vehicles), R.drawable.pressed_nav_vehicles, R.drawable.unpressed_nav_vehicles, selectedId.equals("1")));
        sideDrawerItems.add(new SideDrawerItem("2", getResources().getString(R.string.calculator), R.drawable.pressed_nav_calculator, R.drawable.unpressed_nav_calculator, selectedId.equals("2")));
        sideDrawerItems.add(new SideDrawerItem("3", getResources().getString(R.string.fuel_log), R.drawable.pressed_nav_fuel_log, R.drawable.unpressed_nav_fuel_log, selectedId.equals("3")));
        sideDrawerItems.add(new SideDrawerItem("4", getResources().getString(R.string.service_log), R.drawable.pressed_nav_service_log, R.drawable.unpressed_nav_service_log, selectedId.equals("4")));
        sideDrawerItems.add(new SideDrawerItem("5", getResources().getString(R.string.reminder), R.drawable.pressed_nav_reminder, R.drawable.unpressed_nav_reminder, selectedId.equals("5")));
        sideDrawerItems.add(new SideDrawerItem("6", getResources().getString(R.string.statistics), R.drawable.pressed_nav_statistics, R.drawable.unpressed_nav_statistics, selectedId.equals("6")));
        sideDrawerItems.add(new SideDrawerItem("7", getResources().getString(R.string.settings), R.drawable.pressed_nav_setting, R.drawable.unpressed_nav_setting, selectedId.equals("7")));

        adapterSideDrawer.addAll(sideDrawerItems);
    }

    /**
     * The fade transition is applied right after starting, so the switch animates the same way for
     * every launcher below.
     */
    public void startNewActivity(Intent intent) {
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * putExtras merges the bundle into extras the intent may already carry before launch.
     */
    public void startNewActivity(Intent intent, Bundle bundle) {
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * bRequestCode is handed to startActivityForResult, and the result comes back through
     * onActivityResult in the calling screen.
     */
    public void startNewActivityForResult(Intent intent, int bRequestCode) {
        startActivityForResult(intent, bRequestCode);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void startNewActivity(Intent intent, Bundle bundle, int bRequestCode) {
        intent.putExtras(bundle);
        startActivityForResult(intent, bRequestCode);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Only the Yes button acts, by showing a short "Logged Out" toast; No has an empty handler,
     * and the dialog closes on either button.
     */
    public void confirmLogout() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.logout_title)
                .setMessage(R.string.logout_msg)
                .setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showToast("Logged Out", Toast.LENGTH_SHORT);
                    }
                })
                .setNegativeButton(R.string.btn_no, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
    }

    /**
     * The drawer is closed whether the argument is true or false, and an exception from a missing
     * drawer is printed rather than thrown.
     */
    private void hideMenu(boolean isDrawerClose) {
        try {
            result.closeDrawer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps MainActivity alive as the bottom of the stack while other screens finish when the user
     * leaves them through the drawer.
     */
    private void finishActivity() {
        if (!(getActivity() instanceof MainActivity)) {
            getActivity().finish();
        }
    }

    /**
     * A missing title view makes setText throw; the exception is printed and the title is left
     * unchanged.
     */
    public void setTitleText(String title) {
        try {
            if (tvTitleText == null) {
                tvTitleText = findViewById(R.id.tvTitleText);
            }
            tvTitleText.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * visibility is unboxed, so passing null throws. The icon calls finish() directly, which skips
     * the drawer and exit checks in onBackPressed.
     */
    public void initBackPress(Boolean visibility) {

        if (ivBack == null) {
            ivBack = findViewById(R.id.ivBack);
        }
        if (visibility) {
            ivBack.setVisibility(View.VISIBLE);
            ivBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            ivBack.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike hideMenu, this closes the drawer only when the flag is true.
     */
    public void hideDrawerMenu(Boolean isDrawerClose) {
        try {
            if (isDrawerClose) {
                result.closeDrawer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the progress dialog last shown by showDialog so that setMessage and dismissDialog can
     * reach it.
     */
    private AsyncProgressDialog ad;

    public void showDialog(String message) {

        try {

            // While a dialog is showing, a second call returns early and keeps the old message;
            // use setMessage to change the text.
            if (ad != null && ad.isShowing()) {
                return;
            }

            ad = AsyncProgressDialog.getInstant(getActivity());
            ad.show(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMessage(String message) {

        try {
            // Before the first showDialog, ad is null and the exception is caught, so the call has
            // no effect.
            ad.setMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissDialog() {

        try {
            if (ad != null) {
                ad.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * duration is passed to Toast.setDuration(), so it should be Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG, not a number of milliseconds.
     */
    public void showToast(final String message, final int duration) {
        // Posting to the UI thread lets worker threads call this, since the Toast must be changed
        // and shown on the main thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                toast.setText(message);
                toast.setDuration(duration);
                toast.show();
            }
        });
    }

    /**
     * Same as the two-argument version with Toast.LENGTH_SHORT.
     */
    public void showToast(final String message) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                toast.setText(message);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    public BaseActivity getActivity() {
        return this;
    }

    /**
     * Tests the lowest bit, which is also correct for negative numbers: 5 is binary 101 and gives
     * 1, so true; -3 in two's complement ends in 1, so it is also true; 4 gives 0, so false.
     */
    public boolean isOdd(int num) {
        return ((num & 0x01) == 1);
    }

    /**
     * For Fragments
     */

    public Fragment getViewPagerFragment(int viewPagerId, int index) {
        // Builds the tag that FragmentPagerAdapter gives its pages, for example viewPagerId 10 and
        // index 1 give "android:switcher:10:1". It returns null if that page has not been created
        // yet.
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPagerId + ":" + index);
    }

    public Fragment getFragment(int fragmentId) {
        return getSupportFragmentManager().findFragmentById(fragmentId);
    }

    /**
     * @param layoutId                     FrameLayout Id
     * @param fragment                     Instance of Fragment which will be added to containerId
     * @param addFragmentToBackStackmanager : true if you want to add fragment in backstack otherwise false.
     */
    public void replaceFragment(int layoutId, Fragment fragment, boolean addFragmentToBackStackmanager) {
        // commit() runs the transaction later on the main thread, so getFragment may not find the
        // new fragment right after this call returns.
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(layoutId, fragment);
        if (addFragmentToBackStackmanager) {
            // With a back-stack entry, a back press restores the fragment that was replaced
            // instead of leaving the screen.
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    /**
     * imageResource is a drawable resource id, and -1 skips it. When more than one
     * source is given, each one overwrites the last: resource, then local file path, then remote
     * URL once it loads.
     */
    public void showBigImagePopup(int imageResource, String imageUri, String imageUrl, String popupTitle) {
        View view = this.getLayoutInflater()
                .inflate(R.layout.row_big_image, null, false);

        final AlertDialog alert = new AlertDialog.Builder(getActivity())
                .setCancelable(true).create();
        // The transparent window background leaves only the row_big_image layout visible around
        // the image.
        alert.getWindow().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(
                        R.color.transparent)));
        alert.setView(view);

        final ImageView ivRowZoomImage = view.findViewById(R.id.ivRowZoomImage);
        ImageView ivRowClose = view.findViewById(R.id.ivRowClose);
        TextView tvRowTitle = view.findViewById(R.id.tvRowBigImageTitle);

        if (!TextUtils.isEmpty(popupTitle)) {
            tvRowTitle.setText(popupTitle);
        }

        // Sources apply in order: resource, then file path, then a URL loaded later by Glide, so
        // with several given, the last one to arrive is shown.
        if (imageResource != -1) {
            ivRowZoomImage.setImageResource(imageResource);
        }
        if (!TextUtils.isEmpty(imageUri)) {
            ivRowZoomImage.setImageURI(Uri.fromFile(new File(imageUri)));
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            // The bitmap is loaded off the main thread, and onResourceReady sets it into the image
            // view once ready; the dialog is already showing by then.
            Glide.with(BaseActivity.this).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    ivRowZoomImage.setImageBitmap(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }

        ivRowClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });

        alert.show();
    }

    /**
     * Returns false and shows the no-connection dialog at the same time, so callers only check the
     * result and stop.
     */
    public boolean isInternetConnected() {
        if (Utils.isInternetConnected(getActivity())) {
            return true;
        }
        showInternetConnectionDialog();
        return false;
    }

    /*
     * Displays a message that there is no Internet connection. The User should
     * open an Internet connection to proceed with the application.
     */
    private void showInternetConnectionDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(
                        getActivity().getResources().getString(R.string.no_internet_connection_with_emoji))
                .setMessage(
                        getActivity().getResources().getString(R.string.connection_not_available))
                .setPositiveButton(getActivity().getResources().getString(R.string.btn_enable),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                try {
                                    // Opens the system Wi-Fi settings; if no activity handles the
                                    // intent, the exception is printed and nothing else happens.
                                    Intent i = new Intent(
                                            Settings.ACTION_WIFI_SETTINGS);
                                    startNewActivity(i);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                .setNegativeButton(getActivity().getResources().getString(R.string.btn_cancel),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
    }

    /**
     * The dialog has no buttons; being cancelable, it closes with back or a tap outside.
     */
    public void showMessage(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.show();
    }

    public void setBaseCallback(BaseCallback callback) {
        baseCallback = callback;
    }

    @Override
    protected void onDestroy() {
        try {
            // LocalBroadcastManager.getInstance returns the single process-wide manager whether
            // given the activity or the application context, so this removes the receiver onCreate
            // registered.
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(commonReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        try {
            // An open drawer takes the first back press. If initDrawer never ran, result is null,
            // and the catch below falls back to the normal back behaviour.
            if (result.isDrawerOpen()) {
                result.closeDrawer();
            } else {
                if (getActivity() instanceof MainActivity) {
                    // On the dashboard, a press while canExit() is false only calls
                    // ExitStrategy.startExitDelay with 2000L and shows the exit message; a later
                    // press for which canExit() returns true goes to the default back behaviour.
                    if (ExitStrategy.canExit()) {
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        super.onBackPressed();
                    } else {
                        ExitStrategy.startExitDelay(2000L);
                        showToast(getString(R.string.exit_msg));
                    }
                } else {
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    super.onBackPressed();
                }

            }
        } catch (Exception ex) {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The superclass still sees every key first; only the return value is changed for a long
        // menu press.
        boolean handled = super.onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_MENU && event.isLongPress()) {
            /* Consume long presses of the menu key */
            return true;
        }
        return handled;
    }

    class MyEventServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                // action is null for an intent without an action, and the resulting exception is
                // printed instead of crashing the receiver.
                if (action.equalsIgnoreCase("brFINISH_ACTIVITY")) {
                    finish();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    interface BaseCallback {
        void onMasterDataLoad();
    }
}
