/*
 * Robolectric tests of the fuel screens: adding a fill, the fuel log list, the dashboard, the trip
 * calculator, statistics and dates under another locale. Each test builds data through the Screens
 * helpers, drives views by id, and checks shown text, toasts and rows read back from the tables as
 * column-to-value maps. The expected figures follow from the readings typed, as traced at each
 * check. Dates are compared in dd-MMM-yyyy with US month names, built by the two private helpers
 * at the end.
 */
package motorcycle.averages.fuelllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import motorcycle.averages.fuelllog.activity.AddFuelScreenActivity;
import motorcycle.averages.fuelllog.activity.AddRemainderScreenActivity;
import motorcycle.averages.fuelllog.activity.AddServiceScreenActivity;
import motorcycle.averages.fuelllog.activity.CalculateActivity;
import motorcycle.averages.fuelllog.activity.FuelLogActivity;
import motorcycle.averages.fuelllog.activity.MainActivity;
import motorcycle.averages.fuelllog.activity.SettingActivity;
import motorcycle.averages.fuelllog.activity.StatisticsActivity;
import motorcycle.averages.fuelllog.localdatabase.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class FuelJobsTest {

    /**
     * Fuel table name; each row read through Screens.table is a map from column name to text.
     */
    private static final String FUEL = DatabaseHelper.TABLE_NAMEF;

    /** The last reading comes prefilled; Calculate previews the figures; Save stores them. */
    @Test
    public void addFuelPreviewsAndStoresTheFill() {
        Screens.addVehicle("MH12AB1234", "Honda", "Activa", "1000", "1.5");
        Activity add = Screens.start(AddFuelScreenActivity.class);
        // With no fill yet, the last reading comes from the vehicle's own reading, the fourth
        // argument to addVehicle.
        assertEquals("1000", Screens.text(add, R.id.edLastReserve));
        Calendar lastWeek = Screens.daysFromToday(-7);
        Screens.pickDate(add, R.id.edRefuelingDate, lastWeek);
        // The date picker's minimum lies before the date picked, so a week-old date is allowed.
        assertTrue(((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMinDate() < lastWeek.getTimeInMillis());
        Screens.type(add, R.id.edCurrentReserve, "1150");
        Screens.type(add, R.id.edFuelVolume, "3");
        Screens.type(add, R.id.edFuelPrice, "300");
        Screens.click(add, R.id.tvCalculate);
        // 1150 - 1000 is 150 km on 3 litres, 50 km per litre.
        assertEquals("50 kms/ltr", Screens.text(add, R.id.tvKMltr));
        // 150 km for 300 is 0.5 km per unit of money; INR is the Settings default currency.
        assertEquals("0.5 km/INR", Screens.text(add, R.id.tvINRkm));

        Screens.click(add, R.id.tvSave);
        assertEquals(Screens.string(R.string.fuel_added), Screens.toast());
        assertTrue(add.isFinishing());
        Map<String, String> fill = Screens.table(FUEL).get(0);
        assertEquals("MH12AB1234", fill.get("VEHICLEID"));
        assertEquals(date(lastWeek), fill.get("REFULINGDATE"));
        assertEquals("1000", fill.get("LASTRESERVE"));
        assertEquals("1150", fill.get("CURRANTRESERVE"));
        // Stored as decimal text, "50.0" and "0.5", while the screen shows "50".
        assertEquals("50.0", fill.get("KMLT"));
        assertEquals("0.5", fill.get("PRKM"));

        // A new Add Fuel screen now prefills 1150, the current reading of the last fill.
        assertEquals("1150", Screens.text(Screens.start(AddFuelScreenActivity.class), R.id.edLastReserve));
    }

    @Test
    public void addFuelPrefillsTheSelectedVehiclesOwnReadingWhileItHasNoFill() {
        Screens.addVehicle("MH12AB1234", "Honda", "Activa", "1000", "1.5");
        Screens.addVehicle("KA01XY9999", "Bajaj", "Pulsar", "5000", "2");
        Activity add = Screens.start(AddFuelScreenActivity.class);
        assertEquals("1000", Screens.text(add, R.id.edLastReserve));
        // Position 1 is the second vehicle added; it has no fill, so its own 5000 shows.
        Screens.select(add, R.id.spVehicle, 1);
        assertEquals("5000", Screens.text(add, R.id.edLastReserve));
    }

    @Test
    public void addFuelRefusesEmptyFieldsAndALowerReading() {
        Screens.addVehicle("MH12AB1234", "Honda", "Activa", "1000", "1.5");
        Activity add = Screens.start(AddFuelScreenActivity.class);
        int[] fields = {R.id.edCurrentReserve, R.id.edFuelVolume, R.id.edFuelPrice};
        int[] toasts = {R.string.please_enter_current_reserve, R.string.please_enter_fuel_volume, R.string.please_enter_a_fuel_price};
        // Each pass empties one of the three fields and fills the rest with "5", in the order
        // current reading, volume, price, and expects that field's toast.
        for (int empty = 0; empty < fields.length; empty++) {
            for (int field : fields) {
                Screens.type(add, field, field == fields[empty] ? "" : "5");
            }
            Screens.click(add, R.id.tvCalculate);
            assertEquals(Screens.string(toasts[empty]), Screens.toast());
        }
        // A lone "." is not a number and must give the valid-data toast.
        Screens.type(add, R.id.edFuelPrice, ".");
        Screens.click(add, R.id.tvCalculate);
        assertEquals(Screens.string(R.string.please_enter_valid_data), Screens.toast());
        Screens.type(add, R.id.edFuelPrice, "5");
        Screens.type(add, R.id.edRefuelingDate, "");
        Screens.click(add, R.id.tvCalculate);
        assertEquals(Screens.string(R.string.please_enter_refueling_date), Screens.toast());

        Screens.pickDate(add, R.id.edRefuelingDate, Calendar.getInstance());
        // 900 is below the last reading of 1000, so Calculate refuses it and Save stays hidden.
        Screens.type(add, R.id.edCurrentReserve, "900");
        Screens.click(add, R.id.tvCalculate);
        assertEquals(Screens.string(R.string.please_enter_current_reading), Screens.toast());
        assertEquals(View.GONE, add.findViewById(R.id.tvSave).getVisibility());

        Screens.type(add, R.id.edCurrentReserve, "1100");
        Screens.click(add, R.id.tvCalculate);
        // Calculate passes with 1100; lowering the reading afterwards must still be refused when
        // Save is pressed, leaving the screen open, the typed 900 in place and no row stored.
        Screens.type(add, R.id.edCurrentReserve, "900");
        Screens.click(add, R.id.tvSave);
        assertEquals(Screens.string(R.string.your_current_meter_reading_should_be_bigger_than_last_meter_reading), Screens.toast());
        assertFalse(add.isFinishing());
        assertEquals("900", Screens.text(add, R.id.edCurrentReserve));
        assertEquals(0, Screens.table(FUEL).size());
    }

    /** The picked vehicle's fills are listed; delete asks, then removes; the FAB adds. */
    @Test
    public void fuelLogListsDeletesAndAdds() {
        Screens.addVehicle("MH12AB1234", "Honda", "Activa", "1000", "1.5");
        Screens.addFuel("1150", "3", "300");
        FuelLogActivity log = Screens.start(FuelLogActivity.class);
        // One fill gives one row in the log list.
        assertEquals(1, Screens.rows(log, R.id.rvRingtone));
        View row = Screens.row(log, R.id.rvRingtone, 0);
        assertEquals("Average 50.0km/ltr", Screens.text(row, R.id.TxtAvgLtr));
        assertEquals("300", Screens.text(row, R.id.TxtPrice));
        // Distance shown is 1150 - 1000; the range line prints both readings as decimals.
        assertEquals("150", Screens.text(row, R.id.TxtLastKM));
        assertEquals("1000.0to 1150.0km", Screens.text(row, R.id.txtLRtoCR));

        Screens.clickIn(row, R.id.ImgDelete);
        assertEquals(Screens.string(R.string.remove_fuel_log_confirmation_message), Screens.dialogMessage());
        // Confirming the dialog removes both the row and the stored fill.
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, Screens.rows(log, R.id.rvRingtone));
        assertEquals(0, Screens.table(FUEL).size());

        Screens.click(log, R.id.fab);
        Screens.follow(log, AddFuelScreenActivity.class);
    }

    /** The dashboard shows the averages, the latest fill and service, and opens the add screens. */
    @Test
    public void dashboardShowsAveragesLatestFillAndService() {
        // Two fills follow: 1000 to 1150 on 3 litres for 300, then 1150 to 1300 on 5 litres for
        // 500; the second vehicle gets no data.
        Screens.addVehicle("MH12AB1234", "Honda", "Activa", "1000", "1.5");
        Screens.addFuel("1150", "3", "300");
        Screens.addFuel("1300", "5", "500");
        Screens.addService("5000", null, "8000", "oil change");
        Screens.addVehicle("AB1234", "Bajaj", "Pulsar", "5000", "2");

        MainActivity dashboard = Screens.start(MainActivity.class);
        // Matches the mean of the fills' figures: 50 and 150/5 = 30 km/l average to 40; 0.5 and
        // 150/500 = 0.3 km per unit average to 0.4.
        assertEquals("40", Screens.text(dashboard, R.id.tvAverageConsumption));
        assertEquals("0.4", Screens.text(dashboard, R.id.tvDrivingCost));
        // The latest fill supplies the reading 1300, price 500 and volume 5.
        assertEquals("1300", Screens.text(dashboard, R.id.tvLastLetter));
        assertEquals("500", Screens.text(dashboard, R.id.tvLatestPrice));
        assertEquals("5", Screens.text(dashboard, R.id.tvVolume));
        // The service added with a null date shows today as both its date and its next date.
        assertEquals("5000", Screens.text(dashboard, R.id.tvServiceDistance));
        assertEquals("8000", Screens.text(dashboard, R.id.tvNextServiceOn));
        assertEquals(today(), Screens.text(dashboard, R.id.tvServiceDate));
        assertEquals(today(), Screens.text(dashboard, R.id.tvNextServiceDate));
        assertEquals("KM/L", Screens.text(dashboard, R.id.tvTypeAc));
        Screens.select(dashboard, R.id.spVehicle, 1);
        // The second vehicle has no fills or services, so these fields are empty.
        assertEquals("", Screens.text(dashboard, R.id.tvAverageConsumption));
        assertEquals("", Screens.text(dashboard, R.id.tvLastLetter));
        assertEquals("", Screens.text(dashboard, R.id.tvServiceDistance));

        Screens.click(dashboard, R.id.fabFuelFilling);
        Screens.follow(dashboard, AddFuelScreenActivity.class);
        Screens.click(dashboard, R.id.fabServiceAdd);
        Screens.follow(dashboard, AddServiceScreenActivity.class);
        Screens.click(dashboard, R.id.fabAddReminder);
        Screens.follow(dashboard, AddRemainderScreenActivity.class);

        Activity settings = Screens.start(SettingActivity.class);
        // Position 1 in both unit spinners changes the unit label a new dashboard shows.
        Screens.select(settings, R.id.spDistance, 1);
        Screens.select(settings, R.id.spVolume, 1);
        assertEquals("Miels/G", Screens.text(Screens.start(MainActivity.class), R.id.tvTypeAc));
    }

    /** Trip cost from the vehicle's average km/l, and the distance between two readings. */
    @Test
    public void calculatorGivesTripCostFuelAndDistance() {
        Screens.addVehicle("MH12AB1234", "Honda", "Activa", "1000", "1.5");
        Screens.addFuel("1150", "3", "300");
        Screens.addFuel("1300", "5", "500");
        Screens.addVehicle("AB1234", "Bajaj", "Pulsar", "5000", "2");
        // The controller is kept so the calculator can later be paused and resumed.
        ActivityController<CalculateActivity> controller = Screens.controller(CalculateActivity.class);
        Activity calculator = controller.get();
        Screens.type(calculator, R.id.edDistance, "120");
        Screens.type(calculator, R.id.edPricePerLtr, "100");
        Screens.click(calculator, R.id.tvTripCostCalculate);
        // 120 km at the vehicle's average of 40 km/l needs 3 litres; at 100 per litre that is 300.
        assertEquals("300 INR", Screens.text(calculator, R.id.tvTripCostINR));
        assertEquals("3 Ltr", Screens.text(calculator, R.id.tvTripCostLTR));

        Screens.click(calculator, R.id.tvExpectedKM);
        assertEquals(View.VISIBLE, calculator.findViewById(R.id.rlExpected).getVisibility());
        Screens.type(calculator, R.id.edLastMeterReading, "12000");
        Screens.type(calculator, R.id.edPresentMeterReading, "12250");
        Screens.click(calculator, R.id.tvEKMCalculate);
        // 12250 - 12000 = 250 km.
        assertEquals("250 km", Screens.text(calculator, R.id.tvEKM));

        Screens.select(calculator, R.id.spVehicle, 1);
        // After switching to the vehicle with no fills and cycling pause and resume, the trip
        // result must stay hidden.
        controller.pause().resume();
        Screens.click(calculator, R.id.tvTripCostCalculate);
        assertEquals(View.GONE, calculator.findViewById(R.id.llCalculated).getVisibility());
    }

    @Test
    public void calculatorRefusesEmptyFieldsAMissingFuelLogAndAMissingVehicle() {
        Activity noVehicle = Screens.start(CalculateActivity.class);
        Screens.type(noVehicle, R.id.edLastMeterReading, "12000");
        Screens.type(noVehicle, R.id.edPresentMeterReading, "12250");
        // With no vehicle, even the distance calculation is refused.
        Screens.click(noVehicle, R.id.tvEKMCalculate);
        assertEquals(Screens.string(R.string.please_manage_vehicle), Screens.toast());

        Screens.addVehicle("MH12AB1234", "Honda", "Activa", "1000", "1.5");
        Activity calculator = Screens.start(CalculateActivity.class);
        Screens.type(calculator, R.id.edDistance, "120");
        Screens.type(calculator, R.id.edPricePerLtr, "100");
        Screens.click(calculator, R.id.tvTripCostCalculate);
        // A vehicle with no fills cannot give a trip cost, so the result stays hidden.
        assertEquals(Screens.string(R.string.no_fuel_log_available), Screens.toast());
        assertEquals(View.GONE, calculator.findViewById(R.id.llCalculated).getVisibility());

        Screens.type(calculator, R.id.edDistance, "");
        Screens.click(calculator, R.id.tvTripCostCalculate);
        assertEquals(Screens.string(R.string.please_enter_last_meter_reading), Screens.toast());
        Screens.type(calculator, R.id.edLastMeterReading, "12000");
        Screens.click(calculator, R.id.tvEKMCalculate);
        assertEquals(Screens.string(R.string.please_enter_present_meter_reading), Screens.toast());
        // A present reading of 11000 below the last one of 12000 is refused.
        Screens.type(calculator, R.id.edPresentMeterReading, "11000");
        Screens.click(calculator, R.id.tvEKMCalculate);
        assertEquals(Screens.string(R.string.please_enter_valid_meter_reading), Screens.toast());
    }

    /** The figures of the vehicle in the spinner, in total and for a period. */
    @Test
    public void statisticsSumTheVehiclesFillsAndServices() {
        // Data: two fills as above, one service today (5000, next 8000) and one ten days ago
        // (4000, next 5000).
        Screens.addVehicle("MH12AB1234", "Honda", "Activa", "1000", "1.5");
        Screens.addFuel("1150", "3", "300");
        Screens.addFuel("1300", "5", "500");
        Screens.addService("5000", null, "8000", "oil change");
        Screens.addService("4000", Screens.daysFromToday(-10), "5000", "chain");
        Screens.addVehicle("AB1234", "Bajaj", "Pulsar", "5000", "2");

        Activity statistics = Screens.start(StatisticsActivity.class);
        // Statistics type 0 counts 3 + 5 = 8 litres and two fills but only today's service.
        assertEquals("1300", Screens.text(statistics, R.id.tvDowMeterReading));
        assertEquals("8 Ltr", Screens.text(statistics, R.id.tvDowFuel));
        assertEquals("2", Screens.text(statistics, R.id.tvDowFuelFillUps));
        assertEquals("1", Screens.text(statistics, R.id.tvDowService));

        Screens.select(statistics, R.id.spStatisticsType, 3);
        assertEquals("1300", Screens.text(statistics, R.id.tvDowMeterReading));
        // Type 3 also counts the service from ten days ago; fuel cost is 300 + 500 = 800.
        assertEquals("150 KM", Screens.text(statistics, R.id.tvDowDistance));
        assertEquals("8 Ltr", Screens.text(statistics, R.id.tvDowFuel));
        assertEquals("800 INR", Screens.text(statistics, R.id.tvDowFuelCost));
        assertEquals("2", Screens.text(statistics, R.id.tvDowFuelFillUps));
        assertEquals("2", Screens.text(statistics, R.id.tvDowService));

        Screens.select(statistics, R.id.spStatisticsType, 1);
        assertEquals("2", Screens.text(statistics, R.id.tvDowService));

        Screens.select(statistics, R.id.spStatisticsType, 4);
        // Type 4 shows the custom range fields, and the end date cannot be chosen before a start
        // date.
        assertEquals(View.VISIBLE, statistics.findViewById(R.id.llForCustom).getVisibility());
        Screens.click(statistics, R.id.edEndDate);
        assertEquals(Screens.string(R.string.please_select_start_date_first), Screens.toast());
        // From twelve to one day ago covers the ten-day-old service but not today's fills.
        Screens.pickDate(statistics, R.id.edStartDate, Screens.daysFromToday(-12));
        Screens.pickDate(statistics, R.id.edEndDate, Screens.daysFromToday(-1));
        assertEquals("0", Screens.text(statistics, R.id.tvDowFuelFillUps));
        assertEquals("1", Screens.text(statistics, R.id.tvDowService));
        Screens.select(statistics, R.id.spVehicle, 1);
        // The second vehicle has no service in that range.
        assertEquals("0", Screens.text(statistics, R.id.tvDowService));
    }

    /** Dates are written and read with US month names whatever the device's language. */
    @Test
    public void fillsAndStatisticsKeepUsDatesInAnotherLocale() {
        Locale before = Locale.getDefault();
        // The default locale is swapped to German and restored in finally, so later tests run with
        // the usual one.
        Locale.setDefault(Locale.GERMANY);
        try {
            Screens.addVehicle("MH12AB1234", "Honda", "Activa", "1000", "1.5");
            Screens.addFuel("1150", "3", "300");
            Screens.addService("5000", null, "8000", "oil change");
            // The fill date is still written with US month names, so it equals today().
            assertEquals(today(), Screens.table(FUEL).get(0).get("REFULINGDATE"));
            Activity statistics = Screens.start(StatisticsActivity.class);
            assertEquals("1", Screens.text(statistics, R.id.tvDowFuelFillUps));
            assertEquals("1", Screens.text(statistics, R.id.tvDowService));
        } finally {
            Locale.setDefault(before);
        }
    }

    private static String today() {
        return date(Calendar.getInstance());
    }

    /**
     * Formats a day as the screens store and show dates.
     */
    private static String date(Calendar day) {
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(day.getTime());
    }
}
