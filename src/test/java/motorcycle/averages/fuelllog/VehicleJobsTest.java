/*
 * Drives the vehicle screens end to end under Robolectric: adding with validation and name
 * suggestions, choosing a picture from asset icons or a cropped gallery picture, listing, editing
 * and deleting. Each test works the screens through the Screens helper and then checks toasts,
 * whether a screen is finishing, and the rows read back from the vehicles table. Child screens
 * never report back on their own. A test takes the intent the form started, opens that screen, and
 * hands its result back with receiveResult. The stored picture is read as the blob in column 5 of
 * the cursor from getAllVehicleData.
 */
package motorcycle.averages.fuelllog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import motorcycle.averages.fuelllog.activity.AddVehicleScreenActivity;
import motorcycle.averages.fuelllog.activity.ChooseIconScreenActivity;
import motorcycle.averages.fuelllog.activity.CropImageActivity;
import motorcycle.averages.fuelllog.activity.EditVehicleScreenActivity;
import motorcycle.averages.fuelllog.activity.ManageVehiclesActivity;
import motorcycle.averages.fuelllog.localdatabase.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class VehicleJobsTest {

    /**
     * Table whose rows Screens.table returns as maps from column name to string value.
     */
    private static final String VEHICLES = DatabaseHelper.TABLE_NAMEV;

    /** The form is stored as one row, with the checked type and the default picture. */
    @Test
    public void addVehicleStoresTheFormAndCloses() {
        // The bike button starts checked, so a vehicle is saved as a bike unless another type is
        // chosen.
        Activity add = Screens.start(AddVehicleScreenActivity.class);
        assertTrue(((RadioButton) add.findViewById(R.id.rbBike)).isChecked());
        ((RadioButton) add.findViewById(R.id.rbScooter)).setChecked(true);
        fillAndSave(add);

        assertEquals(Screens.string(R.string.vehicle_added), Screens.toast());
        List<Map<String, String>> rows = Screens.table(VEHICLES);
        assertEquals(1, rows.size());
        assertEquals("MH12AB1234", rows.get(0).get("REGISTRATIONNO"));
        assertEquals("Scooter", rows.get(0).get("TYPE"));
        assertEquals("Honda", rows.get(0).get("COMPANY"));
        assertEquals("Activa", rows.get(0).get("MODEL"));
        assertEquals("1000", rows.get(0).get("READING"));
        assertEquals("1.5", rows.get(0).get("RESERVE"));
        // No picture was chosen, yet the blob decodes to a bitmap, so saving stores a default
        // picture.
        assertNotNull(BitmapFactory.decodeByteArray(photo(0), 0, photo(0).length));
    }

    @Test
    public void eachEmptyVehicleFieldGivesItsOwnToastAndStoresNothing() {
        // fields and toasts are parallel: toasts[i] is the message expected when fields[i] alone
        // is left empty.
        int[] fields = {R.id.edRegistrationNo, R.id.atCompany, R.id.atModel, R.id.edMeterReading, R.id.edReserve};
        int[] toasts = {R.string.please_enter_vehicle_registration_number, R.string.please_enter_vehicle_company_name,
                R.string.please_ente_vehicle_modelname, R.string.pleasE_enter_vehicle_meter_reading, R.string.please_enter_vehicle_reserve};
        // Each pass uses a fresh form. For example, empty = 2 blanks the model and fills the other
        // four with "7", so only the model message may appear.
        for (int empty = 0; empty < fields.length; empty++) {
            Activity add = Screens.start(AddVehicleScreenActivity.class);
            for (int field : fields) {
                Screens.type(add, field, field == fields[empty] ? "" : "7");
            }
            Screens.click(add, R.id.tvSave);
            assertEquals(Screens.string(toasts[empty]), Screens.toast());
            // A refused save keeps the form open.
            assertFalse(add.isFinishing());
        }
        // None of the five refused saves wrote a row.
        assertEquals(0, Screens.table(VEHICLES).size());
    }

    @Test
    public void companyAndModelSuggestFromTheKnownNames() {
        Activity add = Screens.start(AddVehicleScreenActivity.class);
        AutoCompleteTextView company = add.findViewById(R.id.atCompany);
        AutoCompleteTextView model = add.findViewById(R.id.atModel);
        ((Filterable) company.getAdapter()).getFilter().filter("Hon");
        ((Filterable) model.getAdapter()).getFilter().filter("Activ");
        // Filtering runs asynchronously and publishes on the main looper, so the adapters are read
        // only after it has been idled.
        ShadowLooper.idleMainLooper();
        assertEquals("Honda", company.getAdapter().getItem(0));
        assertEquals("Activa", model.getAdapter().getItem(0));
    }

    /** Camera: Choose Icon shows the asset icons; the tapped one is shown and saved with the vehicle. */
    @Test
    public void aChosenIconIsShownAndSavedWithTheVehicle() throws Exception {
        AddVehicleScreenActivity add = Screens.start(AddVehicleScreenActivity.class);
        // The returned intent is kept so returnResult can pair the icon screen's result with the
        // request that started it.
        Intent toIcons = choosePicture(add, R.id.linCamera);
        ChooseIconScreenActivity icons = Screens.open(toIcons, ChooseIconScreenActivity.class);
        String[] assets = add.getAssets().list("icons");
        // The icon list has one row per file under assets/icons.
        assertEquals(assets.length, Screens.rows(icons, R.id.rvColor));

        Screens.clickIn(Screens.row(icons, R.id.rvColor, 0), R.id.color_Iv);
        // Only the tapped row shows its check mark.
        assertEquals(View.VISIBLE, Screens.row(icons, R.id.rvColor, 0).findViewById(R.id.imgCheck).getVisibility());
        assertEquals(View.INVISIBLE, Screens.row(icons, R.id.rvColor, 1).findViewById(R.id.imgCheck).getVisibility());
        returnResult(add, toIcons, icons);
        Bitmap icon = BitmapFactory.decodeStream(add.getAssets().open("icons/" + assets[0]));
        // A single pixel at (32, 32) is compared, so every icon must be at least 33 pixels on each
        // side.
        assertEquals(icon.getPixel(32, 32), shown(add).getPixel(32, 32));

        fillAndSave(add);
        Bitmap saved = BitmapFactory.decodeByteArray(photo(0), 0, photo(0).length);
        assertEquals(icon.getWidth(), saved.getWidth());
        assertEquals(icon.getPixel(32, 32), saved.getPixel(32, 32));
    }

    /** Gallery: the picked picture goes through Crop Image, comes back square and is saved. */
    @Test
    public void aGalleryPictureIsCroppedSquareAndSaved() throws Exception {
        AddVehicleScreenActivity add = Screens.start(AddVehicleScreenActivity.class);
        Intent pick = choosePicture(add, R.id.linGallery);
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The result delivered here is what the gallery hands back: a 200x100 red PNG. The form
        // answers by starting Crop Image, whose intent startedBy then reads.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(200, 100)));
        Intent toCrop = Screens.startedBy(add);
        CropImageActivity crop = Screens.open(toCrop, CropImageActivity.class);
        // Runs work the crop screen posts with a delay of up to 500 ms, before Done is tapped.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Screens.click(crop, R.id.tvDone);
        returnResult(add, toCrop, crop);

        // a picture that can't be read closes Crop Image with a message
        Uri gone = Uri.fromFile(new File(Screens.context().getCacheDir(), "gone.png"));
        shadowOf(add).receiveResult(choosePicture(add, R.id.linGallery), Activity.RESULT_OK, new Intent().setData(gone));
        CropImageActivity unreadable = Screens.open(Screens.startedBy(add), CropImageActivity.class);
        // Crop Image finishes itself while opening because the picture cannot be loaded.
        assertTrue(unreadable.isFinishing());
        assertEquals(Screens.string(R.string.something_wrong), Screens.toast());

        // The unreadable pick changed nothing, so the picture saved here is still the crop from
        // the first pick.
        fillAndSave(add);
        Bitmap saved = BitmapFactory.decodeByteArray(photo(0), 0, photo(0).length);
        // A square result from a 200x100 picture implies a 1:1 ratio, which getCroppedImage takes
        // as the middle 100x100 starting at x = 50. It is all red, so the centre pixel is red.
        assertEquals(saved.getWidth(), saved.getHeight());
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }

    /** The list shows each vehicle; edit opens Edit Vehicle with it, delete asks and removes it. */
    @Test
    public void manageVehiclesListsEditsAndDeletes() {
        // Two vehicles are inserted directly, and the list is expected in insertion order, since
        // row 1 shows the second one.
        Screens.addVehicle("MH12AB1234", "Honda", "Activa", "1000", "1.5");
        Screens.addVehicle("KA01XY9999", "Bajaj", "Pulsar", "500", "2");
        ManageVehiclesActivity manage = Screens.start(ManageVehiclesActivity.class);
        assertEquals(2, Screens.rows(manage, R.id.rvManageVehicle));
        // Whatever the ids suggest, FileName_Tv holds the model and Length_TV the registration
        // number.
        assertEquals("Pulsar", Screens.text(Screens.row(manage, R.id.rvManageVehicle, 1), R.id.FileName_Tv));
        assertEquals("KA01XY9999", Screens.text(Screens.row(manage, R.id.rvManageVehicle, 1), R.id.Length_TV));

        Screens.clickIn(Screens.row(manage, R.id.rvManageVehicle, 1), R.id.ImgEdit);
        EditVehicleScreenActivity edit = Screens.follow(manage, EditVehicleScreenActivity.class);
        // Edit opened from row 1 comes filled with that row's vehicle.
        assertEquals("KA01XY9999", Screens.text(edit, R.id.edRegistrationNo));

        // Deleting row 0 removes the first vehicle and leaves KA01XY9999.
        Screens.clickIn(Screens.row(manage, R.id.rvManageVehicle, 0), R.id.ImgDelete);
        assertEquals(Screens.string(R.string.remove_vehicle_confirmation_message), Screens.dialogMessage());
        // The positive button confirms, and both the list and the table drop to one vehicle.
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, Screens.rows(manage, R.id.rvManageVehicle));
        assertEquals(1, Screens.table(VEHICLES).size());
        assertEquals("KA01XY9999", Screens.table(VEHICLES).get(0).get("REGISTRATIONNO"));

        // The floating button leads to the add form.
        Screens.click(manage, R.id.fab);
        Screens.follow(manage, AddVehicleScreenActivity.class);
    }

    /** The form opens filled; saving a changed model updates that row and keeps its picture. */
    @Test
    public void editVehicleUpdatesThatRowAndKeepsItsPicture() {
        Activity add = Screens.start(AddVehicleScreenActivity.class);
        ((RadioButton) add.findViewById(R.id.rbCar)).setChecked(true);
        fillAndSave(add);
        // The photo bytes are kept to prove that editing other fields leaves the picture
        // untouched.
        byte[] before = photo(0);
        // The ID is kept to prove the edit updates the row in place instead of inserting a new
        // one.
        String id = Screens.table(VEHICLES).get(0).get("ID");

        EditVehicleScreenActivity edit = openEdit();
        assertTrue(((RadioButton) edit.findViewById(R.id.rbCar)).isChecked());
        assertEquals("Honda", Screens.text(edit, R.id.atCompany));
        assertEquals("1000", Screens.text(edit, R.id.edMeterReading));
        Screens.type(edit, R.id.atModel, "Dio");
        Screens.click(edit, R.id.tvSave);

        assertEquals(Screens.string(R.string.vehicle_edited), Screens.toast());
        assertTrue(edit.isFinishing());
        Map<String, String> row = Screens.table(VEHICLES).get(0);
        assertEquals(id, row.get("ID"));
        assertEquals("Dio", row.get("MODEL"));
        assertEquals("Car", row.get("TYPE"));
        assertArrayEquals(before, photo(0));
    }

    @Test
    public void editVehicleKeepsAStoredTypeThatNoRadioButtonShows() {
        Screens.addVehicle("MH12AB1234", "Honda", "Activa", "1000", "1.5");
        // Sets TYPE, through a bound argument, to a value no radio button matches. Saving must
        // write it back unchanged.
        new DatabaseHelper(Screens.context()).getWritableDatabase().execSQL("update " + VEHICLES + " set TYPE = ?", new Object[] {"Motorrad"});
        EditVehicleScreenActivity edit = openEdit();
        Screens.type(edit, R.id.atModel, "Dio");
        Screens.click(edit, R.id.tvSave);
        assertEquals(Screens.string(R.string.vehicle_edited), Screens.toast());
        assertEquals("Motorrad", Screens.table(VEHICLES).get(0).get("TYPE"));
        assertEquals("Dio", Screens.table(VEHICLES).get(0).get("MODEL"));
    }

    @Test
    public void editVehicleRefusesEmptyFieldsAndAsksBeforeDiscardingChanges() {
        Screens.addVehicle("MH12AB1234", "Honda", "Activa", "1000", "1.5");
        EditVehicleScreenActivity edit = openEdit();
        // Clearing only the reserve gives the reserve message, and the stored value stays "1.5".
        Screens.type(edit, R.id.edReserve, "");
        Screens.click(edit, R.id.tvSave);
        assertEquals(Screens.string(R.string.please_enter_vehicle_reserve), Screens.toast());
        assertEquals("1.5", Screens.table(VEHICLES).get(0).get("RESERVE"));

        // A change was typed, so back asks before discarding, and the form stays open until the
        // positive button.
        edit.onBackPressed();
        assertEquals(Screens.string(R.string.discard_changed_confirmation), Screens.dialogMessage());
        assertFalse(edit.isFinishing());
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(edit.isFinishing());

        // A form with no edits finishes on back at once, without a dialog.
        EditVehicleScreenActivity unchanged = openEdit();
        unchanged.onBackPressed();
        assertTrue(unchanged.isFinishing());
    }

    /** An icon chosen on Edit Vehicle is saved; a crop left by back changes nothing. */
    @Test
    public void editVehicleSavesANewlyChosenIcon() throws Exception {
        Screens.addVehicle("MH12AB1234", "Honda", "Activa", "1000", "1.5");
        EditVehicleScreenActivity edit = openEdit();
        Intent toIcons = choosePicture(edit, R.id.linCamera);
        ChooseIconScreenActivity icons = Screens.open(toIcons, ChooseIconScreenActivity.class);
        // The second icon, index 1, is tapped. The check at the end reads entry 1 of the asset
        // list to match.
        Screens.clickIn(Screens.row(icons, R.id.rvColor, 1), R.id.color_Iv);
        returnResult(edit, toIcons, icons);

        // a crop left by back returns to Edit Vehicle as it was
        shadowOf(edit).receiveResult(choosePicture(edit, R.id.linGallery), Activity.RESULT_OK, new Intent().setData(picture(200, 100)));
        CropImageActivity crop = Screens.open(Screens.startedBy(edit), CropImageActivity.class);
        // Back finishes Crop Image without starting anything. No result is passed to Edit Vehicle,
        // so the chosen icon stays.
        crop.onBackPressed();
        assertTrue(crop.isFinishing());
        assertNull(shadowOf(crop).getNextStartedActivity());
        Screens.click(edit, R.id.tvSave);

        Bitmap icon = BitmapFactory.decodeStream(edit.getAssets().open("icons/" + edit.getAssets().list("icons")[1]));
        Bitmap saved = BitmapFactory.decodeByteArray(photo(0), 0, photo(0).length);
        assertEquals(icon.getPixel(32, 32), saved.getPixel(32, 32));
    }

    /** Taps the photo, then camera or gallery in the dialog it opens; returns the intent that starts. */
    private static Intent choosePicture(Activity form, int option) {
        // Tapping the photo opens a dialog; option is the id of its camera or gallery view.
        Screens.click(form, R.id.ivPhoto);
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        return Screens.startedBy(form);
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    private static void returnResult(Activity caller, Intent started, Activity finished) {
        // Only a finished screen's result is forwarded, with its result code and intent passed on
        // as they are.
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /**
     * Always edits the vehicle in row 0 of the list.
     */
    private static EditVehicleScreenActivity openEdit() {
        ManageVehiclesActivity manage = Screens.start(ManageVehiclesActivity.class);
        Screens.clickIn(Screens.row(manage, R.id.rvManageVehicle, 0), R.id.ImgEdit);
        return Screens.follow(manage, EditVehicleScreenActivity.class);
    }

    private static void fillAndSave(Activity add) {
        // Fixed values, so every saved row can be compared against the same strings.
        Screens.saveVehicle(add, "MH12AB1234", "Honda", "Activa", "1000", "1.5");
    }

    private static Bitmap shown(Activity screen) {
        // Assumes ivPhoto holds a BitmapDrawable; any other drawable throws a ClassCastException
        // here.
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.ivPhoto)).getDrawable()).getBitmap();
    }

    /** A red picture in a file, as the system picker hands it back. */
    private static Uri picture(int width, int height) throws Exception {
        // An ARGB_8888 bitmap filled with red, so any crop of it is red throughout.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Each call overwrites the same cache file, picked.png.
        File file = new File(Screens.context().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static byte[] photo(int index) {
        try (Cursor cursor = new DatabaseHelper(Screens.context()).getAllVehicleData()) {
            // If no row exists at index, moveToPosition returns false and getBlob throws instead
            // of returning a picture.
            cursor.moveToPosition(index);
            return cursor.getBlob(5);
        }
    }
}
