/*
 * Reacts to any broadcast it receives by logging and showing a long toast; the intent's contents
 * are ignored.
 */
package motorcycle.averages.fuelllog.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("Notify Receiver =>", "YES");
        Toast.makeText(context, "Alarm received!", Toast.LENGTH_LONG).show();


    }

}
