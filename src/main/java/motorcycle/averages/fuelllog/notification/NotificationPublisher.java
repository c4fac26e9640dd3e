/*
 * Receives a broadcast carrying a prebuilt Notification, an int id and a "date,time" reminder
 * string. It splits that string, passes the date and time to DatabaseHelper.DeleteRemainder, and
 * then posts the notification only when the "Notifications" preference is on, which defaults to
 * true.
 */
package motorcycle.averages.fuelllog.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import motorcycle.averages.fuelllog.localdatabase.DatabaseHelper;
import motorcycle.averages.fuelllog.utils.Utils;

public class NotificationPublisher extends BroadcastReceiver {
    /**
     * Extra keys the sender must use when building the broadcast intent.
     */
    public static String NOTIFICATION_ID = "notification-id";
    public static String NOTIFICATION = "notification";
    DatabaseHelper mydb;
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("Notification reciver","");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = intent.getParcelableExtra(NOTIFICATION);
        // Falls back to 0 when the id extra is absent; posting again with the same id replaces the
        // earlier notification.
        int id = intent.getIntExtra(NOTIFICATION_ID, 0);
        String reminder = intent.getStringExtra("Reminder");
        Log.e("id == >",""+id);
        Log.e("Date And Time == >",""+reminder);

        // The reminder extra is read as date and time joined by a comma, for example "A,B" gives
        // date A and time B; anything after a second comma is ignored.
        String[] ReminderArr = reminder.split(",");

        String ReminderDate = ReminderArr[0];
        String ReminderTime = ReminderArr[1];

        mydb  =  new DatabaseHelper(context);

        //For Delete Reminder Form list
        mydb.DeleteRemainder(ReminderDate,ReminderTime);


        // The DeleteRemainder call above runs even when notifications are switched off, so the
        // reminder is passed for deletion either way.
        boolean isNotify =  Utils.getPref(context,"Notifications",true);

        if (isNotify)
        notificationManager.notify(id, notification);


    }
}
