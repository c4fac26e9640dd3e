/*
 * Opens a timed exit window: startExitDelay sets the flag and posts a Runnable that clears it
 * after the delay, canExit reads the flag, and shutDown clears it and cancels the pending
 * Runnable.
 */
package motorcycle.averages.fuelllog.utils;

import android.os.Handler;

public class ExitStrategy {
    private static Handler h = new Handler();

    static Runnable runnable = new Runnable() {

        @Override
        public void run() {
            isAbletoExit = false;
        }
    };

    private static boolean isAbletoExit;

    public static boolean canExit() {
        return isAbletoExit;
    }

    public static void startExitDelay(long delayMillis) {
        isAbletoExit = true;
        h.postDelayed(runnable, delayMillis);
    }

    public static void shutDown() {
        isAbletoExit = false;
        h.removeCallbacks(runnable);
    }
}
