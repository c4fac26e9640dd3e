/*
 * Robolectric tests of first launch with no vehicle stored: the dashboard opens a dialog offering
 * to add one. Pressing Add must start Add Vehicle and close the dialog; pressing Cancel must only
 * close it. Both tests take the dialog from ShadowDialog.getLatestDialog.
 */
package motorcycle.averages.fuelllog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import motorcycle.averages.fuelllog.activity.AddVehicleScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** With no vehicle stored the dashboard asks to add one; Add opens Add Vehicle. */
    @Test
    public void startWithNoVehicleOffersToAddOne() throws Exception {
        Activity dashboard = Screens.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is already showing right after launch, before any click.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnRowAdd).performClick();
        Screens.follow(dashboard, AddVehicleScreenActivity.class);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelClosesTheAddVehicleDialog() throws Exception {
        Screens.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnRowCancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
