/*
 * Keeps app-wide default settings in mutable static fields and reads and writes values in the
 * private SharedPreferences file named by SHARED_PREF_NAME. Boolean lists are stored element by
 * element: a "<key>size" integer plus one "<key><index>" boolean per item, so the getter can
 * rebuild the list in order. Single strings go through one key and are written with apply, while
 * the list writer commits each entry synchronously.
 */
package motorcycle.averages.fuelllog.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class SettingsUtils {


    public static final String SHARED_PREF_NAME = "Ringtone_Prefs";
    public static final String FLAVOR = "";
    /**
     * These statics are shared by the whole process and start from these defaults on each launch;
     * nothing in this class saves or reloads them.
     */
    public static int volume = 4;
    public static int vibration= 4;
    public static boolean ischecked = true;
    public static boolean isVoiceInputKey=true;
    public static boolean isKeyPressSound=true;
    public static boolean isKeyPressVibDuration=true;
    public static boolean isPopUponKeyPress=true;
    public static boolean isGestureEnable=true;
    public static boolean isDoubletapFullStop=true;
    public static boolean isAutoSpacing=true;
    public static boolean isAutoCapitalization=true;
    public static boolean isAutoCorrection=true;
    public static boolean isShowCorrectionSuggestions=true;
   public static boolean isBlockOffensiveWords=true;
    public static boolean isPernsonalisedSuggestions=true;
    public static boolean isSuggestContactNames=true;
    public static boolean isNextWordSuggestion=true;
    public static List<String> listDictionary = new ArrayList<>();
    public static List<String> lislanguages = new ArrayList<>();
    public static List<String> MainLanguages = new ArrayList<>();




    /**
     * For key "x" and values [true,false], this writes xsize=2, x0=true and x1=false, each with
     * its own commit; entries from an earlier, longer list stay in the file beyond the new size
     * and are simply not read by the getter.
     */
    public static void setSharedPreferenceStringList(Context context, String key, List<Boolean> values) {
        SharedPreferences.Editor ed;
        ed = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        ed.putInt(key + "size", values.size());
        ed.commit();
        for (int i = 0; i < values.size(); i++) {
            ed = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
            ed.putBoolean(key + i, values.get(i));
            ed.commit();
        }
    }



    /**
     * Returns an empty list when "<key>size" is absent, since size then defaults to 0; any missing
     * element key reads as false.
     */
    public static List<Boolean> getSharedPreferenceStringList(Context context, String key) {
        int size = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).getInt(key + "size", 0);
        List<Boolean> listintofList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            listintofList.add(context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).getBoolean(key + i, false));
        }

        return listintofList;
    }


 public static void setSharedPreferenceString(Context context, String key, String value) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this returns the new value.
        editor.apply();


    }
    /**
     * The third argument is the fallback returned when key is missing, not a value to store.
     */
    public static String getSharedPreferenceString(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, value);



    }
}
