/*
 * Drives the service-log feature through its real screens under Robolectric, using the Screens
 * helpers to type, click and follow the screens a click starts. Vehicles and services are added
 * first, then the Add Service, Service Log and Edit Service screens are exercised. Results are
 * checked three ways: the latest toast, whether the screen is finishing, and the rows read back
 * from the services table. A service can only be saved once a vehicle exists, so nearly every test
 * adds one first. The private openEdit helper chains Service Log, its vehicle spinner and a row's
 * edit icon into the Edit Service screen that the click starts.
 */
package motorcycle.averages.fuelllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import motorcycle.averages.fuelllog.activity.AddServiceScreenActivity;
import motorcycle.averages.fuelllog.activity.EditServiceScreenActivity;
import motorcycle.averages.fuelllog.activity.ManageVehiclesActivity;
import motorcycle.averages.fuelllog.activity.ServiceLogActivity;
import motorcycle.averages.fuelllog.localdatabase.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    /**
     * The table name comes from the helper's constant, so these assertions read whatever table the
     * app writes services to.
     */
    private static final String SERVICES = DatabaseHelper.TABLE_NAMES;

    /** A service is stored under the picked vehicle's registration. */
    @Test
    public void addServiceStoresTheEntryAndCloses() {
        // The one vehicle sits at position 0 of the Add Service spinner, which is picked without
        // any select call; its registration is what the entry must store as VEHICLEID.
        Screens.addVehicle("MH12AB1234", "Honda", "Activa", "1000", "1.5");
        Activity add = Screens.start(AddServiceScreenActivity.class);
        Screens.type(add, R.id.edServiceDistance, "5000");
        Screens.type(add, R.id.edTarget, "8000");
        // Only the next-target date is picked here. The service date stays as the screen fills it
        // in, which is why the stored SERVICEDATE is compared against the field's own text further
        // down.
        Screens.pickDate(add, R.id.edNextTargetDate, Screens.daysFromToday(30));
        Screens.type(add, R.id.edRemarksAny, "oil change");
        Screens.click(add, R.id.tvSave);

        assertEquals(Screens.string(R.string.service_log_added), Screens.toast());
        assertTrue(add.isFinishing());
        Map<String, String> service = Screens.table(SERVICES).get(0);
        assertEquals("MH12AB1234", service.get("VEHICLEID"));
        assertEquals("5000", service.get("SEVICICEDISTANCE"));
        // The test never set this field, so the stored date must match whatever the screen showed
        // when Save was pressed.
        assertEquals(Screens.text(add, R.id.edServiceDate), service.get("SERVICEDATE"));
        assertEquals("8000", service.get("NEXTTARGET"));
        assertEquals("oil change", service.get("REMARKIFANY"));
    }

    @Test
    public void addServiceRefusesEachEmptyFieldAndAMissingVehicle() {
        // With no vehicle and every field still empty, the vehicle message is expected, so the
        // vehicle check must run before any field check.
        Activity noVehicle = Screens.start(AddServiceScreenActivity.class);
        Screens.click(noVehicle, R.id.tvSave);
        assertEquals(Screens.string(R.string.please_select_vehicle_first), Screens.toast());

        Screens.addVehicle("MH12AB1234", "Honda", "Activa", "1000", "1.5");
        // fields and toasts are parallel arrays: index i pairs a field with the message expected
        // when only that field is empty.
        int[] fields = {R.id.edServiceDistance, R.id.edServiceDate, R.id.edTarget, R.id.edNextTargetDate, R.id.edRemarksAny};
        int[] toasts = {R.string.enter_a_service_distance, R.string.please_enter_service_date, R.string.please_enter_a_next_target,
                R.string.please_enter_next_target, R.string.please_enter_fuel_remark};
        // Each pass opens a fresh screen, fills four fields with "7" and blanks one, then saves.
        // For example, pass 2 blanks edTarget and must get please_enter_a_next_target with the
        // screen left open. Because the other four fields hold text, each message is pinned to its
        // own field.
        for (int empty = 0; empty < fields.length; empty++) {
            Activity add = Screens.start(AddServiceScreenActivity.class);
            for (int field : fields) {
                Screens.type(add, field, field == fields[empty] ? "" : "7");
            }
            Screens.click(add, R.id.tvSave);
            assertEquals(Screens.string(toasts[empty]), Screens.toast());
            assertFalse(add.isFinishing());
        }
        // None of the refused saves may have written a row.
        assertEquals(0, Screens.table(SERVICES).size());
    }

    /** Starting on a vehicle with no service, the first service added can be edited. */
    @Test
    public void serviceLogListsTheFirstServiceAddedAndOpensItForEditing() {
        Screens.addVehicle("MH12AB1234", "Honda", "Activa", "1000", "1.5");
        // The controller is kept, not just the activity, so that this same log can later be paused
        // and resumed as if the user came back to it.
        ActivityController<ServiceLogActivity> controller = Screens.controller(ServiceLogActivity.class);
        ServiceLogActivity log = controller.get();
        assertEquals(0, Screens.rows(log, R.id.rvServiceLog));

        Screens.click(log, R.id.fab);
        // This only checks that the fab's intent names Add Service; the entry is then added
        // through a separate, freshly started Add Service screen.
        Screens.follow(log, AddServiceScreenActivity.class);
        Screens.addService("5000", null, "8000", "oil change");
        // Pausing and resuming the same log stands in for returning from Add Service; the new
        // entry is expected to show only after this.
        controller.pause().resume();
        assertEquals(1, Screens.rows(log, R.id.rvServiceLog));
        View row = Screens.row(log, R.id.rvServiceLog, 0);
        // The list shows the distance with a "km" suffix, while the target shows exactly as typed.
        assertEquals("5000km", Screens.text(row, R.id.txtServiceOn));
        assertEquals("8000", Screens.text(row, R.id.tvNextServiceOn));

        Screens.clickIn(row, R.id.ImgEdit);
        EditServiceScreenActivity edit = Screens.follow(log, EditServiceScreenActivity.class);
        assertEquals("5000", Screens.text(edit, R.id.edServiceDistance));
        assertEquals("oil change", Screens.text(edit, R.id.edRemarksAny));
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void serviceLogDeleteAsksThenRemoves() {
        Screens.addVehicle("MH12AB1234", "Honda", "Activa", "1000", "1.5");
        Screens.addService("5000", null, "8000", "oil change");
        ServiceLogActivity log = Screens.start(ServiceLogActivity.class);
        // Delete asks for confirmation first; only the positive button removes the entry from both
        // the list and the table.
        Screens.clickIn(Screens.row(log, R.id.rvServiceLog, 0), R.id.ImgDelete);
        assertEquals(Screens.string(R.string.remove_service_log_confirmation_message), Screens.dialogMessage());
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, Screens.rows(log, R.id.rvServiceLog));
        assertEquals(0, Screens.table(SERVICES).size());
    }

    /** The form opens filled, on the entry's own vehicle; a changed remark is saved to the same row. */
    @Test
    public void editServiceUpdatesThatRow() {
        Screens.addVehicle("MH12AB1234", "Honda", "Activa", "1000", "1.5");
        Screens.addVehicle("KA01XY9999", "Bajaj", "Pulsar", "5000", "2");
        // The service is filed under the second vehicle (spinner position 1), so the edit form
        // must reopen on that vehicle rather than on the first.
        Screens.addService(1, "5000", null, "8000", "oil change");
        // The row id is kept to prove that the edit updates this same row instead of inserting a
        // new one.
        String id = Screens.table(SERVICES).get(0).get("ID");
        EditServiceScreenActivity edit = openEdit(1);
        assertEquals("8000", Screens.text(edit, R.id.edTarget));
        assertEquals(1, ((Spinner) edit.findViewById(R.id.spVehicle)).getSelectedItemPosition());
        // The next-target unit spinner is expected to open on "KM".
        assertEquals("KM", ((Spinner) edit.findViewById(R.id.spNextTarget)).getSelectedItem());
        Screens.type(edit, R.id.edRemarksAny, "oil and filter");
        Screens.click(edit, R.id.tvSave);

        assertEquals(Screens.string(R.string.service_log_edited), Screens.toast());
        assertTrue(edit.isFinishing());
        Map<String, String> service = Screens.table(SERVICES).get(0);
        assertEquals(id, service.get("ID"));
        assertEquals("KA01XY9999", service.get("VEHICLEID"));
        assertEquals("oil and filter", service.get("REMARKIFANY"));
        assertEquals("5000", service.get("SEVICICEDISTANCE"));
    }

    @Test
    public void editServiceRefusesEachEmptyField() {
        Screens.addVehicle("MH12AB1234", "Honda", "Activa", "1000", "1.5");
        Screens.addService("5000", null, "8000", "oil change");
        int[] fields = {R.id.edServiceDistance, R.id.edServiceDate, R.id.edTarget, R.id.edNextTargetDate, R.id.edRemarksAny};
        int[] toasts = {R.string.please_enter_service_distance, R.string.please_enter_service_date, R.string.please_enter_a_next_target,
                R.string.please_enter_next_target, R.string.please_enter_fuel_remark};
        for (int empty = 0; empty < fields.length; empty++) {
            // Each pass reopens the form filled from the saved entry and blanks just one field. On
            // this screen an empty distance gives please_enter_service_distance.
            EditServiceScreenActivity edit = openEdit(0);
            Screens.type(edit, fields[empty], "");
            Screens.click(edit, R.id.tvSave);
            assertEquals(Screens.string(toasts[empty]), Screens.toast());
            assertFalse(edit.isFinishing());
        }
        // After all the refused saves, the stored remark must still be the original one.
        assertEquals("oil change", Screens.table(SERVICES).get(0).get("REMARKIFANY"));

        // The screen made again, as on its return, after its vehicle was removed.
        Intent entry = openEdit(0).getIntent();
        // The first vehicle, the one the entry belongs to, is deleted through Manage Vehicles with
        // its confirmation.
        ManageVehiclesActivity manage = Screens.start(ManageVehiclesActivity.class);
        Screens.clickIn(Screens.row(manage, R.id.rvManageVehicle, 0), R.id.ImgDelete);
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        // Rebuilding the screen from the very same intent leaves the entry naming a registration
        // that no vehicle has any more, so saving must be refused.
        EditServiceScreenActivity orphan = Screens.open(entry, EditServiceScreenActivity.class);
        Screens.click(orphan, R.id.tvSave);
        assertEquals(Screens.string(R.string.please_select_vehicle_first), Screens.toast());
        assertFalse(orphan.isFinishing());
    }

    /**
     * Opens Service Log, selects the vehicle at the given spinner position so the list shows that
     * vehicle's services, then edits the first row. The caller must already have added a service
     * for that vehicle.
     */
    private static EditServiceScreenActivity openEdit(int vehicle) {
        ServiceLogActivity log = Screens.start(ServiceLogActivity.class);
        Screens.select(log, R.id.spVehicle, vehicle);
        Screens.clickIn(Screens.row(log, R.id.rvServiceLog, 0), R.id.ImgEdit);
        return Screens.follow(log, EditServiceScreenActivity.class);
    }
}
