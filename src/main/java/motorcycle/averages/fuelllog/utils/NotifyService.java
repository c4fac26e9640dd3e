/*
 * Posts an ongoing notification as soon as the service is created, and tapping it opens
 * MainActivity.
 */
package motorcycle.averages.fuelllog.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import motorcycle.averages.fuelllog.R;
import motorcycle.averages.fuelllog.activity.MainActivity;

public class NotifyService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("Notify Service =>", "YES");
        NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent pendIntent = PendingIntent.getActivity(this, 0, intent, 0);

        Notification.Builder builder = new Notification.Builder(this);

        builder.setAutoCancel(false);
        builder.setTicker(this.getString(R.string.this_is_a_ticker_text));
        builder.setContentTitle(this.getString(R.string.whatsapp_notification));
        builder.setContentText(this.getString(R.string.you_have_a_new_message));
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentIntent(pendIntent);
        // Ongoing together with no auto-cancel keeps the entry in the shade until code cancels it.
        builder.setOngoing(true);
        builder.setSubText(this.getString(R.string.this_is_subtext));
        builder.setNumber(100);
        builder.build();

        Notification myNotification = builder.getNotification();
        // With the fixed id 11, each new creation of the service replaces the earlier notification
        // instead of adding another.
        mNM.notify(11, myNotification);
    }
}
