/*
 * Presents a form for creating a reminder for a saved vehicle, stores it in the local database and
 * schedules a system notification for the chosen date and time. onCreate binds the views, fills
 * the reminder-type spinner from a constant array, opens the database, loads every vehicle into
 * the vehicle spinner, then wires the date picker and ads. The date and time pickers write text
 * into the form. On save, addReminderData reads that text back, parses it into epoch milliseconds,
 * validates the fields, checks the reminder preferences, inserts the row and hands a built
 * Notification to an AlarmManager alarm. Leaving with any text entered asks for confirmation
 * first, and closing the screen advances a shared interstitial-ad counter.
 */
package motorcycle.averages.fuelllog.activity;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import motorcycle.averages.fuelllog.R;
import motorcycle.averages.fuelllog.adapter.VehicleSpinnerAdapter;
import motorcycle.averages.fuelllog.base.BaseActivity;
import motorcycle.averages.fuelllog.localdatabase.DatabaseHelper;
import motorcycle.averages.fuelllog.model.VehicleDetail;
import motorcycle.averages.fuelllog.notification.NotificationPublisher;
import motorcycle.averages.fuelllog.utils.AdsUtils;
import motorcycle.averages.fuelllog.utils.Constant;
import motorcycle.averages.fuelllog.utils.Utils;

public class AddRemainderScreenActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = AddRemainderScreenActivity.class.getSimpleName();
    @BindView(R.id.edMeterReading)
    EditText edMeterReading;
    @BindView(R.id.edReminderDate)
    EditText edReminderDate;
    @BindView(R.id.edReminderMessage)
    EditText edReminderMessage;
    @BindView(R.id.edReminderTime)
    EditText edReminderTime;
    @BindView(R.id.spReminderType)
    Spinner spReminderType;
    @BindView(R.id.tvSave)
    TextView txtSave;
    @BindView(R.id.spVehicle)
    Spinner spVehicle;

    /**
     * Holds the date chosen in the date picker. It starts at the current moment and keeps the last
     * pick, so reopening the picker shows the previously chosen day. Only its year, month and day
     * are changed, and updateLabel formats it into the date field.
     */
    private Calendar myCalendar = Calendar.getInstance();
    /**
     * Filled by viewAllData in cursor order and handed to the vehicle spinner's adapter, so a
     * spinner position is also an index into this list when saving.
     */
    public List<VehicleDetail> vehicleDetailList = new ArrayList<>();
    private DatabaseHelper myDb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.changeStatusAndNavigationBarColor(getActivity());
        setContentView(R.layout.activity_addremainder);
        ButterKnife.bind(this);
        initializeBackPress();
        prepareSpinner();
        setWidgetOperations();
        setData();
        // The database helper must exist before viewAllData runs, since that method queries it
        // immediately.
        prepareDB();
        viewAllData();
        manageDatePicker();
        AdsUtils.loadStartAppInterstitialAds(this);
        RelativeLayout rl = findViewById(R.id.ad_container);
        AdsUtils.loadStartAppBannerAds(getApplicationContext(), rl);
    }

    private void initializeBackPress() {
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private void prepareSpinner() {
        // The spinner shows Constant.remainderType in array order, which lets addReminderData map
        // the selected position straight back to the array entry.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Constant.remainderType);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spReminderType.setAdapter(dataAdapter);
    }

    private void setWidgetOperations() {
        txtSave.setOnClickListener(this);
        edReminderTime.setOnClickListener(this);
    }

    private void setData() {
        setTitleText(getString(R.string.add_reminder));
    }

    private void prepareDB() {
        myDb = new DatabaseHelper(getApplicationContext());
        vehicleDetailList.clear();
    }

    private void manageDatePicker() {
        // The listener copies the picked day into myCalendar and refreshes the date field. The
        // month arrives zero-based, which matches Calendar.MONTH.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };
        edReminderDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(AddRemainderScreenActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    /**
     * The US-locale day-month-year text written here is exactly the first half of the pattern
     * addReminderData parses, so month abbreviations stay English whatever the device language.
     */
    private void updateLabel() {
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        edReminderDate.setText(format.format(myCalendar.getTime()));
    }

    /**
     * Counts calls in the shared Utils.AdsCount and shows the interstitial only when the count
     * equals the configured click count, then restarts at zero. With a configured count of "3",
     * calls that see 0, 1 and 2 just increment, and the fourth call shows the ad, giving one ad
     * per four calls. Integer.parseInt throws NumberFormatException if that setting is not a plain
     * integer.
     */
    private void lodesFullAd() {
        if (Utils.AdsCount == Integer.parseInt(AdsUtils.StartApp_click_count)) {
            AdsUtils.showStartAppInterstitial(this);
            Utils.AdsCount = 0;
        } else {
            Utils.AdsCount = Utils.AdsCount + 1;
        }
    }

    // load data and bind spinner using adapter
    public void viewAllData() {
        // Columns are read by position 0 to 7 (id, registration number, type, company, model,
        // photo blob, meter reading, reserve), so this must follow the column order of the
        // helper's query.
        Cursor cursor = myDb.getAllVehicleData();
        // With no vehicles, no adapter is set and the spinner stays empty. addReminderData then
        // refuses to save because the list is empty.
        if (cursor.getCount() == 0) {
        } else {
            while (cursor.moveToNext()) {
                VehicleDetail vd = new VehicleDetail();
                vd.setId(cursor.getInt(0));
                vd.setRegistrationNo(cursor.getString(1));
                vd.setVehicleType(cursor.getString(2));
                vd.setCompanyName(cursor.getString(3));
                vd.setModoleName(cursor.getString(4));
                vd.setPhoto(cursor.getBlob(5));
                vd.setMeterereding(cursor.getString(6));
                vd.setReserve(cursor.getString(7));
                vehicleDetailList.add(vd);
            }

            VehicleSpinnerAdapter sadapter = new VehicleSpinnerAdapter(this, vehicleDetailList, myDb);
            spVehicle.setAdapter(sadapter);
            // The selection listener does nothing; the chosen vehicle is read with
            // getSelectedItemPosition only at save time.
            spVehicle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
        cursor.close();
    }

    private void addReminderData() {
        String message = edReminderMessage.getText().toString();
        String date = edReminderDate.getText().toString();
        String time = edReminderTime.getText().toString();
        String meterReading = edMeterReading.getText().toString();
        int typePosition = spReminderType.getSelectedItemPosition();
        String reminderType = Constant.remainderType[typePosition];
        int vehiclePosition = spVehicle.getSelectedItemPosition();

        // Stays 0 if parsing fails, which happens whenever the date or time field is empty or
        // malformed. The validation below catches the empty cases before this value is used.
        long timeInMilliseconds = 00;
        // the date field is written in Locale.US, so it is parsed the same way
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy,HH:mm", Locale.US);
        // Joins the two fields as "date,time" to match the pattern. The time picker may write
        // unpadded text such as "9:5", which SimpleDateFormat still reads as 09:05 because numeric
        // field widths are not enforced when parsing.
        String givenDateString = date + "," + time;
        String formattedDate = "";
        try {
            Date mDate = sdf.parse(givenDateString);
            timeInMilliseconds = mDate.getTime();
            // This second formatter uses the device locale, and its output only feeds the log
            // lines below.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy,HH:mm");
            formattedDate = dateFormat.format(mDate);

            long currentTimeMillis = System.currentTimeMillis();
            Log.e("givenDateString :: ", givenDateString);
            Log.e("mDate           :: ", "" + mDate);
            Log.e("date            :: ", formattedDate);
            Log.e("Currant Time milli :: ", "" + currentTimeMillis);
            Log.e("Date         milli :: ", "" + timeInMilliseconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Checks run in a fixed order and only the first failure is reported: vehicles present,
        // then date, time, meter reading and message.
        if (vehicleDetailList.size() <= 0) {

            showToast(getString(R.string.please_select_vehicle_first));

        } else if (date.length() <= 0) {
            showToast(getString(R.string.please_enter_a_reminder_date));
        } else if (time.length() <= 0) {
            showToast(getString(R.string.please_enter_remonder_time));
        } else if (meterReading.length() <= 0) {
            showToast(getString(R.string.please_enter_meter_reading));
        } else if (message.length() <= 0) {
            showToast(getString(R.string.please_enter_reminder_message));
        } else {
            // Both reminder-type switches default to enabled when the preference has never been
            // stored.
            Boolean FuelFillingPref = Utils.getPref(getActivity(), "Fuelfilling", true);
            Boolean ServicePref = Utils.getPref(getActivity(), "Service", true);
            // These string tests compare references, not content, so they only match when
            // reminderType is the same string object as the literal.
            if ((FuelFillingPref == false) && (reminderType == "Fuel Filling")) {

                showToast(getString(R.string.please_enable_fuel_filling_reminder));

            } else if ((ServicePref == false) && (reminderType == "Services")) {

                showToast(getString(R.string.please_enable_reminder_service));

            } else {
                // The spinner position indexes vehicleDetailList because the adapter was built
                // from this same list. The stored vehicle reference is the vehicle id as text.
                String vehi_ID = String.valueOf(vehicleDetailList.get(vehiclePosition).getId());
                boolean isInserted = myDb.insertremainderData(vehi_ID, reminderType, date,
                        time, meterReading, message);

                if (isInserted == true) {
                    showToast(getString(R.string.reminder_added));
                    // The notification and alarm are created only after the row is stored. The
                    // reminder type is used as the body text and the raw "date,time" string as the
                    // alarm key.
                    Notification notification = getNotification(reminderType);
                    scheduleNotification(notification, timeInMilliseconds, date + "," + time);

                    // The screen closes only on a successful insert, and the ad counter advances
                    // on every successful save.
                    finish();
                    lodesFullAd();
                } else {
                    showToast(getString(R.string.please_add_valid_value));
                }

            }
        }
    }

    /**
     * Converts the wall-clock target into the boot-based clock that ELAPSED_REALTIME_WAKEUP uses,
     * by adding the remaining delay to the time since boot. For a reminder two hours ahead, delay
     * is 7,200,000 ms and the alarm fires at elapsedRealtime plus that. A target already in the
     * past, including 0 after a failed parse, gives a negative delay and an alarm time that has
     * already passed.
     */
    private void scheduleNotification(Notification notification, long timeInMilliSecond, String dateTime) {
        Intent notificationIntent = new Intent(this,
                NotificationPublisher.class);
        // The notification id and request code are keyed by the reminder's "date,time", so each
        // reminder keeps its own alarm and notification.
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, dateTime.hashCode());
        notificationIntent.putExtra("Reminder", "" + dateTime);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
        // FLAG_UPDATE_CURRENT with the same request code reuses a matching PendingIntent and
        // replaces its extras. Setting an alarm for an equal PendingIntent replaces the earlier
        // alarm, so two reminders with identical "date,time" text share one alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, dateTime.hashCode(), notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        long delay = timeInMilliSecond - System.currentTimeMillis();
        Log.e("timesss", "" + delay);
        long futureInMillis = SystemClock.elapsedRealtime() + delay;
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
    }

    /**
     * Builds the notification but does not post it; it travels inside the alarm intent created by
     * scheduleNotification.
     */
    private Notification getNotification(String content) {

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Tapping the notification opens MainActivity, clearing any activities above an existing
        // instance. Request code 0 means every reminder shares this one content PendingIntent.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String AppName = getResources().getString(R.string.app_name);
        // Channels exist only from Android 8. Creating a channel whose id already exists does not
        // change its importance, so the high importance set here takes effect only on first
        // creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel("my_channel_01", AppName, importance);
            notificationManager.createNotificationChannel(mChannel);

        }
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The builder uses the channel id created above. On older releases the id is ignored and
        // the builder's own sound setting applies.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "my_channel_01")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                .setColor(Color.RED)
                .setContentTitle(AppName)
                .setContentText(content)
                .setAutoCancel(true);
        // The Sound preference defaults to on; when it is off, no sound URI is attached.
        Boolean Pref = Utils.getPref(getActivity(), "Sound", true);
        if (Pref == true) {
            builder.setSound(soundUri);
        }
        // From Android 8 the channel's sound plays unless the notification is marked silent.
        builder.setSilent(!Pref);
        builder.setContentIntent(pIntent);
        return builder.build();
    }

    private void showReminderTimeDialog() {
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // The text is not zero-padded, so 9:05 is written as "9:5". The hour is in 24-hour
                // form to match the HH part of the parse pattern.
                edReminderTime.setText(hourOfDay + ":" + minute);
            }
        }, hour, minute, true);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();
    }

    /**
     * Confirming finishes the screen and advances the ad counter; declining just closes the dialog
     * and keeps the form.
     */
    private void showConfirmDiscardDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(getResources().getString(R.string.discard_changed));
        alertDialogBuilder.setMessage(R.string.discard_changed_confirmation);
        alertDialogBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                lodesFullAd();
            }
        });
        alertDialogBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialogBuilder.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each lifecycle exit clears the keep-screen-on window flag; clearing a flag that is not
        // set has no effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        String msg = edReminderMessage.getText().toString();
        String rDate = edReminderDate.getText().toString();
        String rTime = edReminderTime.getText().toString();
        String meterReading = edMeterReading.getText().toString();
        // Only the four text fields count as changes, so spinner selections alone never trigger
        // the discard prompt. When all four are empty, the screen closes at once.
        if (TextUtils.isEmpty(msg)) {
            if (TextUtils.isEmpty(rDate)) {
                if (TextUtils.isEmpty(rTime)) {
                    if (TextUtils.isEmpty(meterReading)) {
                        super.onBackPressed();
                        lodesFullAd();
                    } else {
                        showConfirmDiscardDialog();
                    }
                } else {
                    showConfirmDiscardDialog();
                }
            } else {
                showConfirmDiscardDialog();
            }
        } else {
            showConfirmDiscardDialog();
        }
    }

    @Override
    public void onClick(View v) {
        // Routes clicks from the save button and the time field, which both use this activity as
        // listener. The date field has its own listener, set in manageDatePicker.
        switch (v.getId()) {
            case R.id.edReminderTime:
                showReminderTimeDialog();
                break;
            case R.id.tvSave:
                addReminderData();
                break;

            default:
                break;
        }
    }


}
