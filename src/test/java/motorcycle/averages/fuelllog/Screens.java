package motorcycle.averages.fuelllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import motorcycle.averages.fuelllog.activity.AddFuelScreenActivity;
import motorcycle.averages.fuelllog.activity.AddServiceScreenActivity;
import motorcycle.averages.fuelllog.activity.AddVehicleScreenActivity;
import motorcycle.averages.fuelllog.localdatabase.DatabaseHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Drives the screens as a user would: start, type, click, and follow the screen a click starts. */
final class Screens {

    private Screens() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The activity that the manifest marks MAIN/LAUNCHER, started as the launcher starts it. */
    static Activity launch() throws ClassNotFoundException {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, launch).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static <T extends Activity> ActivityController<T> controller(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup();
    }

    /** The screen that the last action on {@code from} started, itself started with that intent. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return open(startedBy(from), expected);
    }

    /** Starts the screen that an intent names, with that intent. */
    static <T extends Activity> T open(Intent next, Class<T> expected) {
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    static Intent startedBy(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        return next;
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    static String string(int id) {
        return context().getString(id);
    }

    /** The row at {@code position} of a list, laid out as the screen shows it. */
    static View row(Activity screen, int listId, int position) {
        return laidOut(screen, listId).findViewHolderForAdapterPosition(position).itemView;
    }

    /** How many rows a list shows once laid out, which its adapter's count alone doesn't tell. */
    static int shownRows(Activity screen, int listId) {
        return laidOut(screen, listId).getChildCount();
    }

    private static RecyclerView laidOut(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static int rows(Activity screen, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(listId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    static void clickIn(View row, int id) {
        row.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Presses a button of the alert dialog shown last. */
    static void answer(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Adds a vehicle through the Add Vehicle screen, as the user does. */
    static void addVehicle(String registration, String company, String model, String meter, String reserve) {
        saveVehicle(start(AddVehicleScreenActivity.class), registration, company, model, meter, reserve);
    }

    static void saveVehicle(Activity add, String registration, String company, String model, String meter, String reserve) {
        type(add, R.id.edRegistrationNo, registration);
        type(add, R.id.atCompany, company);
        type(add, R.id.atModel, model);
        type(add, R.id.edMeterReading, meter);
        type(add, R.id.edReserve, reserve);
        click(add, R.id.tvSave);
        assertTrue(add.isFinishing());
    }

    /** Adds a fill through the Add Fuel screen, on its prefilled last reading. */
    static void addFuel(String current, String volume, String price) {
        Activity add = start(AddFuelScreenActivity.class);
        type(add, R.id.edCurrentReserve, current);
        type(add, R.id.edFuelVolume, volume);
        type(add, R.id.edFuelPrice, price);
        click(add, R.id.tvCalculate);
        click(add, R.id.tvSave);
        assertEquals(string(R.string.fuel_added), toast());
    }

    /** Adds a service through the Add Service screen, on the date given (today when null). */
    static void addService(String distance, Calendar date, String target, String remark) {
        addService(0, distance, date, target, remark);
    }

    /** The same, for the vehicle at {@code vehicle} in the screen's spinner. */
    static void addService(int vehicle, String distance, Calendar date, String target, String remark) {
        Activity add = start(AddServiceScreenActivity.class);
        select(add, R.id.spVehicle, vehicle);
        type(add, R.id.edServiceDistance, distance);
        if (date != null) {
            pickDate(add, R.id.edServiceDate, date);
        }
        type(add, R.id.edTarget, target);
        pickDate(add, R.id.edNextTargetDate, Calendar.getInstance());
        type(add, R.id.edRemarksAny, remark);
        click(add, R.id.tvSave);
        assertEquals(string(R.string.service_log_added), toast());
    }

    /** Taps a date field and sets the date in the picker it opens. */
    static void pickDate(Activity screen, int id, Calendar date) {
        click(screen, id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    static Calendar daysFromToday(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_YEAR, days);
        return date;
    }

    static void select(Activity screen, int spinnerId, int position) {
        ((Spinner) screen.findViewById(spinnerId)).setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    /** The rows of a table, each as column name to text. */
    static List<Map<String, String>> table(String name) {
        List<Map<String, String>> rows = new ArrayList<>();
        try (Cursor cursor = new DatabaseHelper(context()).getReadableDatabase().rawQuery("select * from " + name, null)) {
            while (cursor.moveToNext()) {
                Map<String, String> row = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.put(cursor.getColumnName(i), cursor.getType(i) == Cursor.FIELD_TYPE_BLOB ? "blob" : cursor.getString(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }
}
