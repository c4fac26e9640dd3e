/*
 * Lets the user edit one stored reminder and reschedule its alarm. The reminder arrives as JSON in
 * the launching intent, is decoded once, and its values fill the form. The vehicle spinner is
 * filled from the database. Saving checks the fields and preference switches, updates the row by
 * the reminder's id, and sets an alarm that delivers a built notification to NotificationPublisher
 * at the chosen wall-clock time. Going back compares the form with the decoded reminder and asks
 * before throwing away edits.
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
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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
import motorcycle.averages.fuelllog.model.RemainderDetail;
import motorcycle.averages.fuelllog.model.VehicleDetail;
import motorcycle.averages.fuelllog.notification.NotificationPublisher;
import motorcycle.averages.fuelllog.utils.AdsUtils;
import motorcycle.averages.fuelllog.utils.Constant;
import motorcycle.averages.fuelllog.utils.Utils;

/**
 * Handles clicks itself for the time field and the save button; the date field and back icon use
 * their own listeners.
 */
public class EditReminderScreenActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.spVehicle)
    Spinner spVehicle;
    @BindView(R.id.spReminderType)
    Spinner spReminderType;
    @BindView(R.id.edReminderDate)
    EditText edReminderDate;
    @BindView(R.id.edReminderTime)
    EditText edReminderTime;
    @BindView(R.id.edMeterReading)
    EditText edMeterReading;
    @BindView(R.id.edReminderMessage)
    EditText edReminderMessage;
    @BindView(R.id.tvSave)
    TextView tvSave;
    /**
     * Starts at the current moment and keeps the last date picked, so each date dialog reopens on
     * the previous choice rather than on the stored reminder date.
     */
    private Calendar myCalendar = Calendar.getInstance();
    private DatabaseHelper myDb;
    private List<VehicleDetail> vehicleDetailList;
    /**
     * Null when the intent has no extras or empty JSON; setData then leaves the form blank.
     */
    private RemainderDetail reminderDetail;
    /**
     * Row id of the edited reminder as text; it is the key passed to updateRemainderData, so
     * saving overwrites this row instead of adding one.
     */
    private String reminderId;


    /**
     * Order matters: views are bound before any method touches them, the reminder is decoded
     * before setData reads it, and initializeWidget runs first so the database helper and type
     * adapter exist before setData and viewAllData use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.changeStatusAndNavigationBarColor(getActivity());
        setContentView(R.layout.activity_editreminder);
        ButterKnife.bind(this);
        vehicleDetailList = new ArrayList<>();
        initializeBackPress();
        collectBundleData();
        initializeWidget();
        setWidgetOperations();
        setData();
        viewAllData();
        manageDatePicker();
        AdsUtils.loadStartAppInterstitialAds(EditReminderScreenActivity.this);
        RelativeLayout layout = findViewById(R.id.ad_container);
        AdsUtils.loadStartAppBannerAds(getApplicationContext(), layout);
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

    private void collectBundleData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String reminderJson = extras.getString("bREMINDER_DETAIL_ITEM", "");

            // Gson returns null for the empty-string default, so a missing key leaves
            // reminderDetail null rather than failing here.
            reminderDetail = new Gson().fromJson(reminderJson, new TypeToken<RemainderDetail>() {
            }.getType());
        }
    }

    private void initializeWidget() {
        myDb = new DatabaseHelper(getApplicationContext());

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Constant.remainderType);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spReminderType.setAdapter(adapter);
    }

    private void setWidgetOperations() {
        edReminderTime.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }


    /**
     * Copies the stored values into the form; Utils.nullSafe is applied to each text value before
     * it is shown.
     */
    private void setData() {
        setTitleText(getString(R.string.edit_reminder));

        if (reminderDetail != null) {
            String selMeterReading = reminderDetail.getMeterReading();
            String selectedDate = reminderDetail.getRemainderDate();
            String selectedTime = reminderDetail.getRemainderTime();
            String selectedMessage = reminderDetail.getRemainderMessges();
            String selectedRemaidnerType = reminderDetail.getRemainderType();
            // Kept from the decoded reminder so the save step can target the same row.
            reminderId = String.valueOf(reminderDetail.getId());

            edMeterReading.setText(Utils.nullSafe(selMeterReading));
            edReminderDate.setText(Utils.nullSafe(selectedDate));
            edReminderTime.setText(Utils.nullSafe(selectedTime));
            edReminderMessage.setText(Utils.nullSafe(selectedMessage));

            // Only the exact text "Fuel Filling" selects its entry, index 1 of
            // Constant.remainderType; every other stored type selects "Services", index 0.
            if (selectedRemaidnerType.equals("Fuel Filling")) {
                spReminderType.setSelection(1);
            } else {
                spReminderType.setSelection(0);
            }

        }
    }

    /**
     * Rebuilds vehicleDetailList from every vehicle row and attaches it to the spinner; the list's
     * order is the spinner's order, which addRemainderData relies on when it maps the selected
     * position back to a vehicle id.
     */
    public void viewAllData() {

        // Clearing all data from vehicleList
        vehicleDetailList.clear();

        Cursor res = myDb.getAllVehicleData();
        // With no vehicles it returns before an adapter is set, so the spinner stays empty.
        if (res.getCount() == 0) {
            res.close();
            return;
        }
        while (res.moveToNext()) {
            VehicleDetail vehicleDetail = new VehicleDetail();

            // Reads the cursor by column position, so this mapping holds only while
            // getAllVehicleData returns columns in this order.
            vehicleDetail.setId(res.getInt(0));
            vehicleDetail.setRegistrationNo(res.getString(1));
            vehicleDetail.setVehicleType(res.getString(2));
            vehicleDetail.setCompanyName(res.getString(3));
            vehicleDetail.setModoleName(res.getString(4));
            vehicleDetail.setPhoto(res.getBlob(5));
            vehicleDetail.setMeterereding(res.getString(6));
            vehicleDetail.setReserve(res.getString(7));

            vehicleDetailList.add(vehicleDetail);
        }
        res.close();

        // The selection listener does nothing; the chosen vehicle is read only when saving.
        VehicleSpinnerAdapter vehicleSpinnerAdapter = new VehicleSpinnerAdapter(this, vehicleDetailList, myDb);
        spVehicle.setAdapter(vehicleSpinnerAdapter);
        // The spinner shows the reminder's own vehicle, stored by its row id.
        for (int i = 0; reminderDetail != null && i < vehicleDetailList.size(); i++) {
            if (String.valueOf(vehicleDetailList.get(i).getId()).equals(reminderDetail.getRegistrationNo())) {
                spVehicle.setSelection(i);
            }
        }
        spVehicle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Connects the date field to a date dialog; the chosen day is written into myCalendar and
     * shown through updateLabel.
     */
    private void manageDatePicker() {

        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };

        edReminderDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens on myCalendar's current year, month and day, which is today until a date
                // has been picked.
                new DatePickerDialog(EditReminderScreenActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

    }

    /**
     * Builds the alarm time first, then validates, then saves and schedules. The date and time
     * texts are joined and parsed as "dd-MMM-yyyy,HH:mm" into epoch milliseconds; the parsed value
     * is kept in timeInMilliseconds and logged.
     */
    private void addRemainderData() {
        String remainderMessage = edReminderMessage.getText().toString();
        String remainderDate = edReminderDate.getText().toString();
        String remainderTime = edReminderTime.getText().toString();

        String meterreadings = edMeterReading.getText().toString();
        String remainderType = Constant.remainderType[spReminderType.getSelectedItemPosition()];
        String selectedVahcleId = vehicleDetailList.get(spVehicle.getSelectedItemPosition()).getId() + "";
        // Joins the two fields with a comma so the text matches the single pattern below, such as
        // a "dd-MMM-yyyy" date, a comma and a time like "9:5".
        String inputDate = remainderDate + "," + remainderTime;
        // The date field is written in Locale.US, so it is parsed the same way.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy,HH:mm", Locale.US);
        long timeInMilliseconds = 0;
        // If parsing throws, timeInMilliseconds keeps its initial 0 and validation refuses the
        // save.
        try {
            Date mDate = sdf.parse(inputDate);
            String date = sdf.format(mDate);
            timeInMilliseconds = mDate.getTime();
            long currant = System.currentTimeMillis();

            Log.e("givenDateString :: ", inputDate);
            Log.e("mDate           :: ", mDate + "");
            Log.e("date            :: ", date);
            Log.e("Currant Time milli :: ", currant + "");
            Log.e("Date         milli :: ", timeInMilliseconds + "");


        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Fields are checked in this order and only the first empty one is reported; nothing is
        // saved until all four are filled.
        if (remainderDate.length() <= 0) {
            showToast(getString(R.string.please_enter_a_reminder_date));
        } else if (remainderTime.length() <= 0) {
            showToast(getString(R.string.please_enter_remonder_time));
        } else if (meterreadings.length() <= 0) {
            showToast(getString(R.string.please_enter_meter_reading));
        } else if (remainderMessage.length() <= 0) {
            showToast(getString(R.string.please_enter_reminder_message));
        } else if (timeInMilliseconds == 0) {
            showToast(getString(R.string.please_add_valid_value));
        } else {

            // Both switches default to true, so a reminder type is refused only when its switch
            // has been stored as false.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            Boolean fuelfill = prefs.getBoolean("Fuelfilling", true);
            Boolean service = prefs.getBoolean("Service", true);
            if (!fuelfill && remainderType == "Fuel Filling") {
                showToast(getString(R.string.please_enable_fuel_filling_reminder));
            } else if (!service && remainderType == "Services") {
                showToast(getString(R.string.please_enable_reminder_service));
            } else {
                // Updates the existing row keyed by reminderId with the selected vehicle id and the
                // form values; a false result shows an error and keeps the screen open.
                boolean isUpdated = myDb.updateRemainderData(reminderId,
                        selectedVahcleId,
                        remainderType,
                        remainderDate,
                        remainderTime,
                        meterreadings,
                        remainderMessage);

                if (isUpdated) {
                    showToast(getString(R.string.reminder_edited));

                    // The notification text is the reminder type, and timeInMilliseconds is the
                    // absolute time in epoch milliseconds that scheduleNotification converts to a
                    // delay.
                    scheduleNotification(getNotification(remainderType), timeInMilliseconds, remainderDate + "," + remainderTime);

                    finish();
                    AdsUtils.showStartAppInterstitial(EditReminderScreenActivity.this);
                } else {
                    showToast(getString(R.string.please_add_valid_value));
                }
            }
        }
    }

    /**
     * timeInMilliSecond is the wall-clock time the reminder is due, in milliseconds, not a
     * duration.
     */
    private void scheduleNotification(Notification notification, long timeInMilliSecond, String dateTime) {

        Intent notificationIntent = new Intent(this, NotificationPublisher.class);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, dateTime.hashCode());
        notificationIntent.putExtra("Reminder", "" + dateTime);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
        // The request code is keyed by the reminder's "date,time", as Add Reminder sets it, so
        // each reminder keeps its own alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, dateTime.hashCode(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Converts wall-clock time to time remaining: a reminder 90,000 ms ahead gives delay
        // 90000, and the alarm fires at elapsedRealtime plus 90000. A past time gives a negative
        // value and an elapsed time already passed.
        long delay = timeInMilliSecond - System.currentTimeMillis();

        Log.e("timesss",""+delay);
        long futureInMillis = SystemClock.elapsedRealtime() + delay;
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The alarm set for the reminder's old date and time goes, so one alarm stays for it.
        alarmManager.cancel(PendingIntent.getBroadcast(this, (reminderDetail.getRemainderDate() + "," + reminderDetail.getRemainderTime()).hashCode(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        // ELAPSED_REALTIME_WAKEUP counts from boot and can wake the device, which is why the
        // target was moved onto the elapsedRealtime clock above.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);

    }

    /**
     * Builds, but does not post, the reminder notification; NotificationPublisher receives it
     * inside the alarm intent.
     */
    private Notification getNotification(String contentText) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Tapping the notification opens MainActivity, with CLEAR_TOP removing activities above an
        // existing MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String appName = getResources().getString(R.string.app_name);

        // Channels are required from Android O; creating a channel that already exists does not
        // create a second one, so this is repeated on each call. The builder below must use the
        // same id.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_01", appName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The "Sound" preference defaults to true; when it is false no sound is set on the
        // builder.
        Boolean notificationsound = prefs.getBoolean("Sound", true);


        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "my_channel_01");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        builder.setColor(Color.RED);
        builder.setContentTitle(appName);
        builder.setContentText(contentText);
        builder.setAutoCancel(true);
        if (notificationsound) {
            builder.setSound(defaultSoundUri);
        }
        // From Android 8 the channel's sound plays unless the notification is marked silent.
        builder.setSilent(!notificationsound);
        builder.setContentIntent(pendingIntent);

        return builder.build();
    }


    /**
     * Opens a 24-hour picker at the current clock time, not at the stored reminder time.
     */
    private void showReminderTimePicker() {
        int hr, mn;
        Calendar calendar = Calendar.getInstance();
        hr = calendar.get(Calendar.HOUR_OF_DAY);
        mn = calendar.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Minutes and hours are not zero-padded, so 9 and 5 give "9:5"; the save step
                // parses this back with the HH:mm pattern.
                edReminderTime.setText(hourOfDay + ":" + minute);
            }
        }, hr, mn, true);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();
    }

    /**
     * Writes the picked day in "dd-MMM-yyyy" with US month names, the date half of the pattern
     * used by addRemainderData.
     */
    private void updateLabel() {
        String myFormat = "dd-MMM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        edReminderDate.setText(sdf.format(myCalendar.getTime()));
    }


    /**
     * Counts exits and shows an interstitial when the shared counter reaches the configured count,
     * then resets it; with the count at 3 and the counter at 0, the fourth call shows the ad.
     */
    private void lodesFullAd() {
        if (Utils.AdsCount == Integer.parseInt(AdsUtils.StartApp_click_count)) {
            AdsUtils.showStartAppInterstitial(EditReminderScreenActivity.this);
            Utils.AdsCount = 0;
        } else {
            Utils.AdsCount++;
        }
    }

    /**
     * Yes closes the screen without saving and advances the ad counter; No only dismisses the
     * dialog and keeps the edits.
     */
    private void showConfirmDiscardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.discard_changed));
        builder.setMessage(R.string.discard_changed_confirmation);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                lodesFullAd();
            }
        });

        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Lifecycle overrides below clear the keep-screen-on flag at each stage; clearing an unset
     * flag changes nothing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // Let the screen turn off again
    }

    @Override
    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // Let the screen turn off again
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // Let the screen turn off again
        super.onDestroy();
    }

    /**
     * Leaves at once only when meter reading, date, time and message all equal the decoded
     * reminder; vehicle and type changes are not compared. Any difference routes to the discard
     * dialog.
     */
    @Override
    public void onBackPressed() {
        String remindeMessage = edReminderMessage.getText().toString();
        String reminderDate = edReminderDate.getText().toString();
        String reminderTime = edReminderTime.getText().toString();

        // Each nested check falls to the same dialog, so the first differing field decides and
        // later fields are not examined.
        if (edMeterReading.getText().toString().equals(reminderDetail.getMeterReading())) {
            if (reminderDate.equals(reminderDetail.getRemainderDate())) {
                if (reminderTime.equals(reminderDetail.getRemainderTime())) {
                    if (remindeMessage.equals(reminderDetail.getRemainderMessges())) {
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

    /**
     * Dispatches by view id; ids not listed here, including the date field, are handled by their
     * own listeners.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edReminderTime:
                showReminderTimePicker();
                break;
            case R.id.tvSave:
                addRemainderData();
                break;
        }
    }
}
