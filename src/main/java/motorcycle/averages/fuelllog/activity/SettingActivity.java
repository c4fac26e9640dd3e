/*
 * Builds the settings screen: three spinners for distance unit, volume unit and currency, and four
 * on/off switches, each bound to one key in the default shared preferences. onCreate reads the
 * drawer id from the intent, sets up the drawer and title, then opens prefs before any initChoice
 * or initSwitch call, because both read the stored value and write changes through that field.
 * Each change is written with apply the moment it happens, so the screen has no save step. A
 * banner ad is loaded into the ad container last.
 */
package motorcycle.averages.fuelllog.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;

import java.util.Arrays;

import motorcycle.averages.fuelllog.R;
import motorcycle.averages.fuelllog.base.BaseActivity;
import motorcycle.averages.fuelllog.utils.AdsUtils;
import motorcycle.averages.fuelllog.utils.Constant;
import motorcycle.averages.fuelllog.utils.Utils;

/**
 * Units, currency and the reminder, sound and notification switches. Each choice is stored at
 * once in the default shared preferences under the key the other screens read.
 */
public class SettingActivity extends BaseActivity {

    /**
     * Drawer entry to highlight. It stays "7" when the intent has no extras, and getString falls
     * back to "7" when the key is absent.
     */
    private String sideDrawerSelectedId = "7";
    private SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.changeStatusAndNavigationBarColor(getActivity());
        setContentView(R.layout.activity_setting);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sideDrawerSelectedId = bundle.getString("bSIDE_DRAWER_SELECTED_ID", "7");
        }
        initDrawer(sideDrawerSelectedId);
        setTitleText(getResources().getString(R.string.settings));

        // Must be set before the init calls below, which dereference prefs both for the initial
        // state and inside their listeners.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        initChoice(R.id.spDistance, "Distancemetric", Constant.distanceMeters, "KM");
        initChoice(R.id.spVolume, "Volumemetric", Constant.volumeMeters, "Ltr");
        initChoice(R.id.spCurrency, "CurrencyCode", Constant.currencyCodes, "INR");
        initSwitch(R.id.swFuelFilling, "Fuelfilling");
        initSwitch(R.id.swService, "Service");
        initSwitch(R.id.swSound, "Sound");
        initSwitch(R.id.swNotifications, "Notifications");
        RelativeLayout rl = findViewById(R.id.ad_container);
        AdsUtils.loadStartAppBannerAds(getApplicationContext(), rl);
    }

    /**
     * Shows choices in the spinner, selects the stored value and stores choices[position] on each
     * pick. indexOf gives -1 when the stored value, or defValue, is not in choices, and Math.max
     * turns that into position 0, so the first choice shows instead of an invalid selection.
     */
    private void initChoice(int spinnerId, final String key, final String[] choices, String defValue) {
        Spinner spinner = findViewById(spinnerId);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, choices);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(Math.max(0, Arrays.asList(choices).indexOf(prefs.getString(key, defValue))));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes choices directly because the adapter was built from this same
                // array.
                prefs.edit().putString(key, choices[position]).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Binds a switch to a boolean key that reads as on (true) until first written, so a first
     * click turns the option off.
     */
    private void initSwitch(int switchId, final String key) {
        Switch toggle = findViewById(switchId);
        // The state is set while no listener is attached yet, so showing the stored value writes
        // nothing back.
        toggle.setChecked(prefs.getBoolean(key, true));
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefs.edit().putBoolean(key, isChecked).apply();
            }
        });
    }
}
