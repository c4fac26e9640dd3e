/*
 * Robolectric tests of reminders: adding with validation, the Settings switches that refuse a
 * reminder type or change its notification, the list with edit and delete, editing that moves the
 * alarm, and the broadcast that deletes a fired reminder and posts it. Alarms are read from the
 * shadow AlarmManager; each holds an intent carrying the notification as an extra, and posted
 * notifications are read from the shadow NotificationManager. fillReminder fills the add form
 * without saving, so each test chooses when to press Save; addReminder fills, saves and checks a
 * row exists.
 */
package motorcycle.averages.fuelllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import motorcycle.averages.fuelllog.activity.AddRemainderScreenActivity;
import motorcycle.averages.fuelllog.activity.EditReminderScreenActivity;
import motorcycle.averages.fuelllog.activity.ReminderActivity;
import motorcycle.averages.fuelllog.activity.SettingActivity;
import motorcycle.averages.fuelllog.localdatabase.DatabaseHelper;
import motorcycle.averages.fuelllog.notification.NotificationPublisher;

@RunWith(RobolectricTestRunner.class)
public class ReminderJobsTest {

    private static final String REMINDERS = DatabaseHelper.TABLE_NAMER;
    /**
     * Positions in the reminder type spinner.
     */
    private static final int SERVICES = 0;
    private static final int FUEL_FILLING = 1;

    /** The reminder is stored and an alarm carries its notification to NotificationPublisher. */
    @Test
    public void addReminderStoresItAndSetsItsAlarm() {
        Screens.addVehicle("MH12AB1234", "Honda", "Activa", "1000", "1.5");
        // Tomorrow at 9:05, with meter reading 1200 typed by fillReminder.
        Activity add = fillReminder(FUEL_FILLING, Screens.daysFromToday(1), 9, 5, "Fill up");
        Screens.click(add, R.id.tvSave);

        assertEquals(Screens.string(R.string.reminder_added), Screens.toast());
        assertTrue(add.isFinishing());
        Map<String, String> reminder = Screens.table(REMINDERS).get(0);
        // Spinner position 1 is stored as the text "Fuel Filling".
        assertEquals("Fuel Filling", reminder.get("REMAINDERTYPE"));
        assertEquals(date(Screens.daysFromToday(1)), reminder.get("REMAINDERDATE"));
        // The minute is stored without a leading zero.
        assertEquals("9:5", reminder.get("REMAINDERTIME"));
        assertEquals("1200", reminder.get("METERREADING"));
        assertEquals("Fill up", reminder.get("REMAINDERMESSAGE"));

        Intent fired = alarmIntent();
        assertEquals(NotificationPublisher.class.getName(), fired.getComponent().getClassName());
        // The "Reminder" extra joins the date and time with a comma.
        assertEquals(date(Screens.daysFromToday(1)) + ",9:5", fired.getStringExtra("Reminder"));
        Notification notification = fired.getParcelableExtra(NotificationPublisher.NOTIFICATION);
        assertEquals(Screens.string(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Fuel Filling", notification.extras.getString(Notification.EXTRA_TEXT));
        // With Sound on by default, the notification alerts for all; compare GROUP_ALERT_SUMMARY
        // once Sound is off.
        assertEquals(Notification.GROUP_ALERT_ALL, notification.getGroupAlertBehavior());
    }

    @Test
    public void addReminderRefusesEmptyFieldsAndMissingVehicle() {
        // With no vehicle, even a fully filled form is refused.
        Activity noVehicle = fillReminder(SERVICES, Screens.daysFromToday(1), 9, 5, "Service");
        Screens.click(noVehicle, R.id.tvSave);
        assertEquals(Screens.string(R.string.please_select_vehicle_first), Screens.toast());

        Screens.addVehicle("MH12AB1234", "Honda", "Activa", "1000", "1.5");
        int[] fields = {R.id.edReminderDate, R.id.edReminderTime, R.id.edMeterReading, R.id.edReminderMessage};
        int[] toasts = {R.string.please_enter_a_reminder_date, R.string.please_enter_remonder_time,
                R.string.please_enter_meter_reading, R.string.please_enter_reminder_message};
        // Each pass empties one field of a fresh form, in the order date, time, meter reading,
        // message, and expects that field's toast.
        for (int empty = 0; empty < fields.length; empty++) {
            Activity add = fillReminder(SERVICES, Screens.daysFromToday(1), 9, 5, "Service");
            Screens.type(add, fields[empty], "");
            Screens.click(add, R.id.tvSave);
            assertEquals(Screens.string(toasts[empty]), Screens.toast());
        }
        assertEquals(0, Screens.table(REMINDERS).size());
    }

    /** The Settings switches refuse their reminder type; Sound off leaves the notification silent. */
    @Test
    public void reminderTypesSwitchedOffInSettingsAreRefused() {
        Screens.addVehicle("MH12AB1234", "Honda", "Activa", "1000", "1.5");
        Activity settings = Screens.start(SettingActivity.class);
        // Both switches start on, so these clicks turn fuel-filling reminders and sound off.
        Screens.click(settings, R.id.swFuelFilling);
        Screens.click(settings, R.id.swSound);

        Activity fuel = fillReminder(FUEL_FILLING, Screens.daysFromToday(1), 9, 5, "Fill up");
        Screens.click(fuel, R.id.tvSave);
        assertEquals(Screens.string(R.string.please_enable_fuel_filling_reminder), Screens.toast());
        assertEquals(0, Screens.table(REMINDERS).size());

        Activity service = fillReminder(SERVICES, Screens.daysFromToday(1), 9, 5, "Service");
        Screens.click(service, R.id.tvSave);
        // Service reminders are still allowed while only fuel filling is off.
        assertEquals(Screens.string(R.string.reminder_added), Screens.toast());
        Notification notification = alarmIntent().getParcelableExtra(NotificationPublisher.NOTIFICATION);
        assertEquals(Notification.GROUP_ALERT_SUMMARY, notification.getGroupAlertBehavior());

        // The settings screen is still alive; turning Service off makes the next service reminder
        // fail and leaves the count at 1.
        Screens.click(settings, R.id.swService);
        Activity refused = fillReminder(SERVICES, Screens.daysFromToday(1), 9, 5, "Service");
        Screens.click(refused, R.id.tvSave);
        assertEquals(Screens.string(R.string.please_enable_reminder_service), Screens.toast());
        assertEquals(1, Screens.table(REMINDERS).size());
    }

    /** Every reminder is listed; edit opens it, delete asks and removes, the FAB adds. */
    @Test
    public void reminderListEditsDeletesAndAdds() {
        Screens.addVehicle("MH12AB1234", "Honda", "Activa", "1000", "1.5");
        addReminder(SERVICES, "Service");
        addReminder(FUEL_FILLING, "Fill up");
        ReminderActivity list = Screens.start(ReminderActivity.class);
        assertEquals(2, Screens.rows(list, R.id.rvReminder));
        // Row 1 is the second reminder added.
        View row = Screens.row(list, R.id.rvReminder, 1);
        assertEquals("Fill up", Screens.text(row, R.id.TxtMessge));

        Screens.clickIn(row, R.id.ImgEdit);
        EditReminderScreenActivity edit = Screens.follow(list, EditReminderScreenActivity.class);
        assertEquals("Fill up", Screens.text(edit, R.id.edReminderMessage));

        // Deleting row 0 removes the service reminder, leaving the fuel one.
        Screens.clickIn(Screens.row(list, R.id.rvReminder, 0), R.id.ImgDelete);
        assertEquals(Screens.string(R.string.remove_reminder_confirmation_message), Screens.dialogMessage());
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, Screens.rows(list, R.id.rvReminder));
        assertEquals("Fill up", Screens.table(REMINDERS).get(0).get("REMAINDERMESSAGE"));

        Screens.click(list, R.id.fab);
        Screens.follow(list, AddRemainderScreenActivity.class);
    }

    /** The form opens filled, on its own vehicle; saving updates that row and moves its alarm. */
    @Test
    public void editReminderUpdatesThatRowAndItsAlarm() {
        Screens.addVehicle("MH12AB1234", "Honda", "Activa", "1000", "1.5");
        Screens.addVehicle("KA01XY9999", "Bajaj", "Pulsar", "5000", "2");
        Activity add = fillReminder(FUEL_FILLING, Screens.daysFromToday(1), 9, 5, "Fill up");
        // The reminder goes on the second vehicle, so the edit form must reopen on position 1.
        Screens.select(add, R.id.spVehicle, 1);
        Screens.click(add, R.id.tvSave);
        // Kept to check that editing keeps the same ID and vehicle.
        Map<String, String> added = Screens.table(REMINDERS).get(0);
        ReminderActivity list = Screens.start(ReminderActivity.class);
        Screens.clickIn(Screens.row(list, R.id.rvReminder, 0), R.id.ImgEdit);
        EditReminderScreenActivity edit = Screens.follow(list, EditReminderScreenActivity.class);
        assertEquals("1200", Screens.text(edit, R.id.edMeterReading));
        assertEquals(1, ((Spinner) edit.findViewById(R.id.spVehicle)).getSelectedItemPosition());

        Screens.type(edit, R.id.edReminderMessage, "Fill up the tank");
        Screens.pickDate(edit, R.id.edReminderDate, Screens.daysFromToday(2));
        setTime(edit, 18, 30);
        Locale before = Locale.getDefault();
        // Saved under the German locale, restored in finally; the alarm extra must still use US
        // month names.
        Locale.setDefault(Locale.GERMANY);
        try {
            Screens.click(edit, R.id.tvSave);
        } finally {
            Locale.setDefault(before);
        }

        assertEquals(Screens.string(R.string.reminder_edited), Screens.toast());
        assertTrue(edit.isFinishing());
        Map<String, String> reminder = Screens.table(REMINDERS).get(0);
        assertEquals(added.get("ID"), reminder.get("ID"));
        assertEquals(added.get("VEHICLEID"), reminder.get("VEHICLEID"));
        assertEquals("Fill up the tank", reminder.get("REMAINDERMESSAGE"));
        assertEquals("Fuel Filling", reminder.get("REMAINDERTYPE"));
        // One alarm remains, so the edit replaced the old alarm, and it fires over a day past the
        // current elapsed time because the date is now two days ahead.
        assertEquals(1, shadowOf(alarms()).getScheduledAlarms().size());
        assertTrue(shadowOf(alarms()).getScheduledAlarms().get(0).triggerAtTime > SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_DAY);
        assertEquals(date(Screens.daysFromToday(2)) + ",18:30", alarmIntent().getStringExtra("Reminder"));
    }

    /** Each reminder keeps its own alarm; each broadcast deletes its reminder and posts its notification. */
    @Test
    public void firedRemindersAreDeletedAndNotified() {
        Screens.addVehicle("MH12AB1234", "Honda", "Activa", "1000", "1.5");
        addReminder(SERVICES, "Service");
        addReminder(FUEL_FILLING, "Fill up");
        ActivityController<ReminderActivity> list = Screens.controller(ReminderActivity.class);
        // Both reminders are listed before the screen is stopped.
        assertEquals(2, Screens.shownRows(list.get(), R.id.rvReminder));
        list.pause().stop();
        List<ShadowAlarmManager.ScheduledAlarm> pending = shadowOf(alarms()).getScheduledAlarms();
        assertEquals(2, pending.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : pending) {
            // The intent inside the alarm's PendingIntent is broadcast directly, and idling the
            // main looper runs the receiver before the checks.
            Intent fired = shadowOf(alarm.operation).getSavedIntent();
            Screens.context().sendBroadcast(fired);
            ShadowLooper.idleMainLooper();
            Notification carried = fired.getParcelableExtra(NotificationPublisher.NOTIFICATION);
            // The posted notification is found by the id carried in the intent, 0 when absent.
            Notification posted = shadowOf(notifications()).getNotification(fired.getIntExtra(NotificationPublisher.NOTIFICATION_ID, 0));
            assertEquals(carried.extras.getString(Notification.EXTRA_TEXT), posted.extras.getString(Notification.EXTRA_TEXT));
        }
        assertEquals(0, Screens.table(REMINDERS).size());
        assertEquals(2, shadowOf(notifications()).size());
        // Restarting the stopped list must reload it and show the now-empty table.
        list.restart().resume();
        assertEquals(0, Screens.shownRows(list.get(), R.id.rvReminder));
    }

    @Test
    public void firedReminderPostsNothingWhenNotificationsAreOff() {
        Screens.addVehicle("MH12AB1234", "Honda", "Activa", "1000", "1.5");
        // Notifications switched off: the broadcast still deletes the reminder but posts nothing.
        Screens.click(Screens.start(SettingActivity.class), R.id.swNotifications);
        addReminder(SERVICES, "Service");
        Screens.context().sendBroadcast(alarmIntent());
        ShadowLooper.idleMainLooper();
        assertEquals(0, Screens.table(REMINDERS).size());
        assertEquals(0, shadowOf(notifications()).size());
    }

    private static void addReminder(int type, String message) {
        // The hour is 9 for a service and 10 for fuel filling, so the two alarms differ.
        Activity add = fillReminder(type, Screens.daysFromToday(1), 9 + type, 5, message);
        Screens.click(add, R.id.tvSave);
        assertFalse(Screens.table(REMINDERS).isEmpty());
    }

    /**
     * Fills every field, always with meter reading 1200, and leaves Save to the caller.
     */
    private static Activity fillReminder(int type, Calendar day, int hour, int minute, String message) {
        Activity add = Screens.start(AddRemainderScreenActivity.class);
        Screens.select(add, R.id.spReminderType, type);
        Screens.pickDate(add, R.id.edReminderDate, day);
        setTime(add, hour, minute);
        Screens.type(add, R.id.edMeterReading, "1200");
        Screens.type(add, R.id.edReminderMessage, message);
        return add;
    }

    /**
     * Opens the time picker from the time field, sets the time and confirms with the positive
     * button.
     */
    private static void setTime(Activity screen, int hour, int minute) {
        Screens.click(screen, R.id.edReminderTime);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static Intent alarmIntent() {
        // Takes the alarm the shadow reports as next and returns the intent it would broadcast.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms()).getNextScheduledAlarm();
        return shadowOf(alarm.operation).getSavedIntent();
    }

    private static AlarmManager alarms() {
        return (AlarmManager) Screens.context().getSystemService(Context.ALARM_SERVICE);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) Screens.context().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Same dd-MMM-yyyy US format the reminder rows and alarm extras use.
     */
    private static String date(Calendar day) {
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(day.getTime());
    }
}
