package motorcycle.averages.fuelllog.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The ad counters and the day they were last reset, kept as Strings in the default shared
 * preferences.
 */
public class PrefUtils {

    public static String getCurrentDate(String format) {
        return Utils.getCurrentDate(format);
    }

    public static String getPref(Context context, String key, String defValue) {
        return Utils.getPref(context, key, defValue);
    }

    public static void setPref(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
