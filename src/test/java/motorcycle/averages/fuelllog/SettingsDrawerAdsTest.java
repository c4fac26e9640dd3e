/*
 * Checks, under Robolectric, the settings screen, the side drawer shared by the main screens, the
 * banner and interstitial ads, and the notification service and receiver. Settings are verified
 * twice: in the default shared preferences, and in the spinners and unit labels that screens show
 * once started afterwards. Drawer tests start each screen with the bSIDE_DRAWER_SELECTED_ID extra
 * and locate the enclosing DrawerLayout. They redraw the window until the slide ends, then compare
 * a row's background color with the highlight and normal colors. The interstitial test counts
 * actions through Utils.AdsCount against AdsUtils.StartApp_click_count.
 */
package motorcycle.averages.fuelllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.drawerlayout.widget.DrawerLayout;

import com.startapp.sdk.ads.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import motorcycle.averages.fuelllog.activity.AddFuelScreenActivity;
import motorcycle.averages.fuelllog.activity.AddServiceScreenActivity;
import motorcycle.averages.fuelllog.activity.AddVehicleScreenActivity;
import motorcycle.averages.fuelllog.activity.CalculateActivity;
import motorcycle.averages.fuelllog.activity.FuelLogActivity;
import motorcycle.averages.fuelllog.activity.MainActivity;
import motorcycle.averages.fuelllog.activity.ManageVehiclesActivity;
import motorcycle.averages.fuelllog.activity.ReminderActivity;
import motorcycle.averages.fuelllog.activity.ServiceLogActivity;
import motorcycle.averages.fuelllog.activity.SettingActivity;
import motorcycle.averages.fuelllog.activity.StatisticsActivity;
import motorcycle.averages.fuelllog.utils.AdsUtils;
import motorcycle.averages.fuelllog.utils.NotificationReceiver;
import motorcycle.averages.fuelllog.utils.NotifyService;
import motorcycle.averages.fuelllog.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class SettingsDrawerAdsTest {

    /** The drawer screens, in the order of their drawer entries "0" to "7". */
    private static final Class<?>[] DRAWER_SCREENS = {MainActivity.class, ManageVehiclesActivity.class, CalculateActivity.class,
            FuelLogActivity.class, ServiceLogActivity.class, ReminderActivity.class, StatisticsActivity.class, SettingActivity.class};

    /** The choices are stored under the keys the other screens read, and shown again. */
    @Test
    public void settingsStoreTheChoicesAndShowThemAgain() {
        // Distance and volume move to position 1 and currency to position 0, so each choice
        // differs from its default of KM, Ltr and INR.
        Activity settings = Screens.start(SettingActivity.class);
        Screens.select(settings, R.id.spDistance, 1);
        Screens.select(settings, R.id.spVolume, 1);
        Screens.select(settings, R.id.spCurrency, 0);
        // One click per switch must leave false stored under its key. The keys are read with true
        // as the default, so a key that was never written also fails.
        for (int id : new int[]{R.id.swFuelFilling, R.id.swService, R.id.swSound, R.id.swNotifications}) {
            Screens.click(settings, id);
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Screens.context());
        // The stored strings are the spinner item texts exactly as they stand, including "Miels".
        assertEquals("Miels", prefs.getString("Distancemetric", null));
        assertEquals("Gallons", prefs.getString("Volumemetric", null));
        assertEquals("USD", prefs.getString("CurrencyCode", null));
        for (String key : new String[]{"Fuelfilling", "Service", "Sound", "Notifications"}) {
            assertFalse(key, prefs.getBoolean(key, true));
        }

        // A freshly started settings screen must restore every selection from the stored values.
        Activity again = Screens.start(SettingActivity.class);
        assertEquals("Miels", ((Spinner) again.findViewById(R.id.spDistance)).getSelectedItem());
        assertEquals("Gallons", ((Spinner) again.findViewById(R.id.spVolume)).getSelectedItem());
        assertEquals("USD", ((Spinner) again.findViewById(R.id.spCurrency)).getSelectedItem());
        assertFalse(((Switch) again.findViewById(R.id.swSound)).isChecked());
    }

    @Test
    public void settingsOpenWithTheDefaultsTheOtherScreensAssume() {
        // With nothing stored yet, the screen must show these defaults.
        Activity settings = Screens.start(SettingActivity.class);
        assertEquals("KM", ((Spinner) settings.findViewById(R.id.spDistance)).getSelectedItem());
        assertEquals("Ltr", ((Spinner) settings.findViewById(R.id.spVolume)).getSelectedItem());
        assertEquals("INR", ((Spinner) settings.findViewById(R.id.spCurrency)).getSelectedItem());
        assertTrue(((Switch) settings.findViewById(R.id.swNotifications)).isChecked());
    }

    @Test
    public void unitLabelsOfTheOtherScreensFollowSettings() {
        Activity settings = Screens.start(SettingActivity.class);
        Screens.select(settings, R.id.spDistance, 1);
        Screens.select(settings, R.id.spVolume, 1);
        Screens.select(settings, R.id.spCurrency, 0);

        // Each screen reads the stored units when it starts, so only screens started after the
        // choices are checked. The main screen's price label is expected as "USD/G".
        Activity addVehicle = Screens.start(AddVehicleScreenActivity.class);
        assertEquals("Miels", Screens.text(addVehicle, R.id.tvMeterType));
        assertEquals("Gallons", Screens.text(addVehicle, R.id.tvReserveType));
        Activity addFuel = Screens.start(AddFuelScreenActivity.class);
        assertEquals("Gallons", Screens.text(addFuel, R.id.tvFuelVolumeType));
        assertEquals("USD", Screens.text(addFuel, R.id.tvFuelPriceType));
        assertEquals("Miels", Screens.text(Screens.start(AddServiceScreenActivity.class), R.id.tvServiceType));
        assertEquals("USD", Screens.text(Screens.start(CalculateActivity.class), R.id.tvPriceType));
        assertEquals("USD/G", Screens.text(Screens.start(MainActivity.class), R.id.tvTypesDC));
        Activity statistics = Screens.start(StatisticsActivity.class);
        assertTrue(Screens.text(statistics, R.id.tvDowDistance).endsWith(" Miels"));
    }

    /** On every drawer screen the menu icon opens and closes the drawer, with its entry highlighted. */
    @Test
    public void menuIconTogglesTheDrawerOnEveryDrawerScreen() {
        // Each screen is started the way the drawer starts it, carrying its own entry index.
        for (int entry = 0; entry < DRAWER_SCREENS.length; entry++) {
            Activity screen = startFromDrawer(DRAWER_SCREENS[entry], entry);
            Screens.click(screen, R.id.ivMenu);
            // The drawer slides open with an animation; without settling, the open check could run
            // mid-slide.
            settle(screen);
            assertTrue(DRAWER_SCREENS[entry].getSimpleName(), drawer(screen).isDrawerOpen(android.view.Gravity.LEFT));
            assertEquals(highlight(), rowColor(screen, entry));
            // The next entry, where 7 wraps round to 0, must keep the normal color, which shows
            // that not every row is highlighted.
            assertEquals(normal(), rowColor(screen, (entry + 1) % DRAWER_SCREENS.length));
            Screens.click(screen, R.id.ivMenu);
            settle(screen);
            assertFalse(drawer(screen).isDrawerOpen(android.view.Gravity.LEFT));
        }
    }

    @Test
    public void drawerEntriesOpenTheirScreensWithThatEntryHighlighted() {
        Activity dashboard = Screens.start(MainActivity.class);
        // Entry 0 is the dashboard itself and is skipped. Every other entry must start its screen
        // with that same entry highlighted there, while the dashboard stays open.
        for (int entry = 1; entry < DRAWER_SCREENS.length; entry++) {
            Screens.clickIn(Screens.row(dashboard, R.id.rvSideDrawer, entry), R.id.rowContainer);
            Activity opened = Screens.follow(dashboard, DRAWER_SCREENS[entry].asSubclass(Activity.class));
            assertEquals(highlight(), rowColor(opened, entry));
        }
        assertFalse(dashboard.isFinishing());

        // On a screen other than the dashboard, tapping its own entry starts nothing. Tapping
        // entry 0 starts the dashboard and finishes the current screen.
        Activity fuelLog = startFromDrawer(FuelLogActivity.class, 3);
        Screens.clickIn(Screens.row(fuelLog, R.id.rvSideDrawer, 3), R.id.rowContainer);
        assertEquals(null, shadowOf(fuelLog).getNextStartedActivity());
        Screens.clickIn(Screens.row(fuelLog, R.id.rvSideDrawer, 0), R.id.rowContainer);
        Screens.follow(fuelLog, MainActivity.class);
        assertTrue(fuelLog.isFinishing());
    }

    @Test
    public void headerPictureShareAndRate() {
        Activity dashboard = Screens.start(MainActivity.class);
        // The profile icon opens a popup, and that popup's close icon dismisses it.
        Screens.click(dashboard, R.id.ivProfile);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.ivRowClose).performClick();
        assertFalse(popup.isShowing());

        Screens.click(dashboard, R.id.llShareApp);
        Intent share = Screens.startedBy(dashboard);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text must contain the package name, which is how the text points at the app.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(dashboard.getPackageName()));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.click(dashboard, R.id.llRateApp);
        Intent rate = Screens.startedBy(dashboard);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating opens a view intent whose data contains the package name.
        assertTrue(rate.getDataString().contains(dashboard.getPackageName()));
    }

    @Test
    public void backClosesTheDrawerFirstAndLeavesTheDashboardOnASecondPress() {
        Activity dashboard = Screens.start(MainActivity.class);
        Screens.click(dashboard, R.id.ivMenu);
        settle(dashboard);
        // With the drawer open, back only closes the drawer and leaves the screen open.
        dashboard.onBackPressed();
        settle(dashboard);
        assertFalse(drawer(dashboard).isDrawerOpen(android.view.Gravity.LEFT));
        assertFalse(dashboard.isFinishing());

        // With the drawer shut, the first back only shows the exit message; a second back straight
        // after finishes the dashboard.
        dashboard.onBackPressed();
        assertEquals(Screens.string(R.string.exit_msg), Screens.toast());
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Activity later = Screens.start(MainActivity.class);
        later.onBackPressed();
        // Three seconds between two presses is past the exit window, so the second press counts as
        // a first again and the screen stays open.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        later.onBackPressed();
        assertFalse(later.isFinishing());

        Activity fuelLog = Screens.start(FuelLogActivity.class);
        // Other drawer screens close on a single back.
        fuelLog.onBackPressed();
        assertTrue(fuelLog.isFinishing());
    }

    /** Every screen's ad container gets the stand-in's banner, below the content. */
    @Test
    public void everyAdContainerGetsTheBanner() {
        Screens.addVehicle("MH12AB1234", "Honda", "Activa", "1000", "1.5");
        for (Class<?> screen : new Class<?>[]{MainActivity.class, ManageVehiclesActivity.class, CalculateActivity.class,
                FuelLogActivity.class, ServiceLogActivity.class, ReminderActivity.class, StatisticsActivity.class,
                SettingActivity.class, AddVehicleScreenActivity.class, AddFuelScreenActivity.class, AddServiceScreenActivity.class}) {
            Activity shown = Screens.start(screen.asSubclass(Activity.class));
            ViewGroup container = shown.findViewById(R.id.ad_container);
            // The banner must be the container's last child.
            assertTrue(screen.getSimpleName(), container.getChildAt(container.getChildCount() - 1) instanceof Banner);
            // the ad strip sits at the bottom and leaves the screen's content its room
            assertTrue(screen.getSimpleName(), container.getTop() > ((View) container.getParent()).getHeight() / 2);
        }
    }

    @Test
    public void anInterstitialIsTriedEveryClickCountPlusOneActions() {
        Screens.addVehicle("MH12AB1234", "Honda", "Activa", "1000", "1.5");
        Activity dashboard = Screens.start(MainActivity.class);
        // The counter is shared state, so it is reset to make the count start from this test's own
        // clicks.
        Utils.AdsCount = 0;
        // With a click count of N, clicks 1 to N raise AdsCount to 1..N and click N+1 returns it
        // to 0. For example, with N = 3 the counts run 1, 2, 3, then 0. The count is parsed here,
        // so it must be a decimal integer string.
        int actions = Integer.parseInt(AdsUtils.StartApp_click_count) + 1;
        for (int i = 1; i < actions; i++) {
            Screens.click(dashboard, R.id.fabFuelFilling);
            assertEquals(i, Utils.AdsCount);
        }
        Screens.click(dashboard, R.id.fabFuelFilling);
        assertEquals(0, Utils.AdsCount);
    }

    /** The service posts its ongoing notification; the receiver answers a broadcast. */
    @Test
    public void notifyServicePostsItsOngoingNotification() throws Exception {
        Context context = Screens.context();
        // getServiceInfo throws NameNotFoundException when the manifest does not declare the
        // service, so this line checks the declaration.
        context.getPackageManager().getServiceInfo(new ComponentName(context, NotifyService.class), 0);
        Robolectric.buildService(NotifyService.class).create();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating the service must post notification id 11, marked ongoing and carrying the
        // expected title and text strings.
        Notification notification = shadowOf(manager).getNotification(11);
        assertEquals(Screens.string(R.string.whatsapp_notification), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Screens.string(R.string.you_have_a_new_message), notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }

    @Test
    public void notificationReceiverShowsAlarmReceived() {
        Context context = Screens.context();
        // An explicit broadcast sent straight to the receiver class, which answers with a toast.
        context.sendBroadcast(new Intent(context, NotificationReceiver.class));
        assertEquals("Alarm received!", Screens.toast());
    }

    private static Activity startFromDrawer(Class<?> screen, int entry) {
        // The extra holds the entry index as a decimal string; for example, entry 3 is passed as
        // "3".
        Intent intent = new Intent(Screens.context(), screen).putExtra("bSIDE_DRAWER_SELECTED_ID", "" + entry);
        return Screens.open(intent, screen.asSubclass(Activity.class));
    }

    /**
     * Walks up the parents of the drawer list until it reaches a DrawerLayout; the list is
     * expected to sit inside one.
     */
    private static DrawerLayout drawer(Activity screen) {
        View view = screen.findViewById(R.id.rvSideDrawer);
        while (!(view instanceof DrawerLayout)) {
            view = (View) view.getParent();
        }
        return (DrawerLayout) view;
    }

    /** Draws the screen a few times, so the drawer's slide runs to its end. */
    private static void settle(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        // Math.max keeps the bitmap at least 1x1 while the window is unmeasured, because
        // createBitmap rejects a zero width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888));
        // Thirty rounds of 20 ms give 600 ms of animation time, and each round ends with a draw so
        // the drawer advances its slide.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
    }

    private static int rowColor(Activity screen, int entry) {
        // Drawer rows carry a ColorDrawable background, so its color shows whether an entry is
        // highlighted.
        return ((ColorDrawable) Screens.row(screen, R.id.rvSideDrawer, entry).findViewById(R.id.rowContainer).getBackground()).getColor();
    }

    private static int highlight() {
        // The linbg color marks the selected entry, and trans marks every other entry.
        return Screens.context().getColor(R.color.linbg);
    }

    private static int normal() {
        return Screens.context().getColor(R.color.trans);
    }
}
