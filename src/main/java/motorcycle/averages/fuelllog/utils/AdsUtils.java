/*
 * Holds ad network settings in mutable static strings, overwritten from a JSON response by
 * AddAdsdata, and uses the StartApp SDK to show banners and interstitials. Numeric settings are
 * kept as text and parsed with Integer.parseInt where used, for example in the minimum SDK check.
 * Banner and interstitial callbacks count loads and clicks in preferences through PrefUtils under
 * the keys sLOAD_LIMIT, sBANNER_TODAYS_CLICK and sTODAYS_CLICK. Interstitials need
 * loadStartAppInterstitialAds to run first, since showStartAppInterstitial acts only on the
 * startAppAd it leaves behind, and only once that ad is ready.
 */
package motorcycle.averages.fuelllog.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsUtils {
    /**
     * Defaults that stay in force until AddAdsdata replaces them; limits and counts are strings
     * parsed with Integer.parseInt at the point of use.
     */
    public static String StartApp_ad_id = "YOUR_STARTAPP_APP_ID" ;
    public static String StartApp_load_limit = "100" ;
    public static String StartApp_click_count = "2" ;
    public static String StartApp_minimum_sdk= "16";
    public static String StartApp_interstitial_click_limit= "10" ;
    public static String StartApp_banner_click_limit= "10" ;


    /**
     * The Facebook_ and Google_ groups start empty or at fixed defaults and change only when the
     * matching block of the JSON response is applied.
     */
    public static String Facebook_ad_id = "" ;
    public static String Facebook_load_limit = "0" ;
    public static String Facebook_click_count = "0" ;
    public static String Facebook_interstitial_id = "" ;
    public static String Facebook_banner_id = "" ;
    public static String Facebook_native_id = "" ;
    public static String Facebook_minimum_sdk = "16" ;
    public static String Facebook_interstitial_click_limit = "10" ;
    public static String Facebook_banner_click_limit = "10" ;
    public static String Facebook_native_click_limit = "" ;
    public static String Google_ad_id = "";
    public static String Google_load_limit = "0" ;
    public static String Google_click_count = "0" ;
    public static String Google_interstitial_id = "" ;
    public static String Google_banner_id = "" ;
    public static String Google_native_id = "" ;
    public static String Google_minimum_sdk = "16" ;
    public static String Google_interstitial_click_limit = "0" ;
    public static String Google_banner_click_limit = "10" ;
    public static String Google_native_click_limit = "10" ;

    /**
     * Returns the Settings.Secure ANDROID_ID, or the literal "No DeviceId" when that value is
     * null, empty or reading it throws.
     */
    public static String getDeviceId(Context con) {

        String deviceID = "No DeviceId";

        try {
            String androidId = Settings.Secure.getString(con.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (androidId != null && androidId.length() > 0) {
                deviceID = androidId;
            }
        } catch (Exception e) {
        }


        return deviceID;
    }


    /**
     * A JSONException, such as one from a missing required key, stops parsing at that point:
     * fields assigned before it keep their new values and the rest keep their old ones, and the
     * exception is only printed.
     */
    public static void AddAdsdata(String str){
        try {
            Log.e("ads API Response","onSuccess"+ str);
            JSONObject obj = new JSONObject(str);
            // The "google" block is read without a check.
            JSONObject Google= obj.getJSONObject("google");
            Google_ad_id = Google.getString("ad_id");
            Google_interstitial_id = Google.getString("interstitial_id");
            Google_banner_id = Google.getString("banner_id");
            // native_id and native_click_limit are optional; when either key is absent the
            // previous value stays.
            if(Google.has("native_id")){
                Google_native_id = Google.getString("native_id");
            }
            Google_interstitial_click_limit = Google.getString("interstitial_click_limit");
            Google_banner_click_limit = Google.getString("banner_click_limit");
            if(Google.has("native_click_limit")){
                Google_native_click_limit = Google.getString("native_click_limit");
            }
            Google_minimum_sdk = Google.getString("minimum_sdk");
            Google_click_count = Google.getString("click_count");
            Google_load_limit = Google.getString("load_limit");


            //Facebook
            JSONObject Facebook= obj.getJSONObject("facebook");
            // An empty ad_id skips the rest of the facebook block, leaving every Facebook_ field
            // as it was.
            if(!Facebook.getString("ad_id").equals("")){
                Facebook_ad_id = Facebook.getString("ad_id");
                Facebook_interstitial_id = Facebook.getString("interstitial_id");
                Facebook_banner_id = Facebook.getString("banner_id");
                if(Facebook.has("native_id")){
                    Facebook_native_id = Facebook.getString("native_id");
                }
                Facebook_interstitial_click_limit = Facebook.getString("interstitial_click_limit");
                Facebook_banner_click_limit = Facebook.getString("banner_click_limit");
                if(Facebook.has("native_click_limit")){
                    Facebook_native_click_limit = Facebook.getString("native_click_limit");
                }
                Facebook_minimum_sdk = Facebook.getString("minimum_sdk");
                Facebook_click_count = Facebook.getString("click_count");
                Facebook_load_limit = Facebook.getString("load_limit");

                Log.e("Facebook_click_count=>",""+Facebook_click_count);
            }


            //StartApp
            JSONObject StartApp= obj.getJSONObject("StartApp");
            // Same rule as the facebook block: with an empty ad_id the StartApp defaults above
            // stay in force; this block has no interstitial, banner or native id fields.
            if(!StartApp.getString("ad_id").equals("")){
                StartApp_ad_id = StartApp.getString("ad_id");
                StartApp_interstitial_click_limit = StartApp.getString("interstitial_click_limit");
                StartApp_banner_click_limit = StartApp.getString("banner_click_limit");
                StartApp_minimum_sdk = StartApp.getString("minimum_sdk");
                StartApp_click_count = StartApp.getString("click_count");
                StartApp_load_limit = StartApp.getString("load_limit");

                Log.e("StartApp_click_count=>",""+StartApp_click_count);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    //StartApp
    public static StartAppAd startAppAd;

    /**
     * Logs today's banner click count; the banner is added only when Build.VERSION.SDK_INT is at
     * least StartApp_minimum_sdk, for example API 21 against the default "16" passes.
     */
    public static void loadStartAppBannerAds(final Context con, RelativeLayout adContainer){

        int todaysClick = Integer.parseInt(PrefUtils.getPref(con,"sBANNER_TODAYS_CLICK","0"));
        int LOAD_LIMIT = Integer.parseInt(PrefUtils.getPref(con,"sLOAD_LIMIT","0"));

        Log.e("todaysClick",""+todaysClick);

        {
            if(Build.VERSION.SDK_INT>= Integer.parseInt(StartApp_minimum_sdk)){

                Log.e("StartApp_ad_id",StartApp_ad_id);

                Banner startAppBanner = new Banner(con, new BannerListener() {
                    @Override
                    public void onReceiveAd(View view) {

                        // Each received banner adds one to the stored sLOAD_LIMIT count, re-read
                        // from preferences inside the callback so the latest stored value is used;
                        // with the default "0" the first load stores "1".
                        int LOAD_LIMIT = Integer.parseInt(PrefUtils.getPref(con,"sLOAD_LIMIT","0"));
                        LOAD_LIMIT = LOAD_LIMIT + 1;
                        PrefUtils.setPref(con,"sLOAD_LIMIT",""+LOAD_LIMIT);

                    }
                    @Override
                    public void onFailedToReceiveAd(View view) {

                    }
                    @Override
                    public void onImpression(View view) {

                    }
                    @Override
                    public void onClick(View view) {
                        // Counts banner clicks under sBANNER_TODAYS_CLICK, the same key read at
                        // the top of this method.
                        int BANNER_TODAYS_CLICK = Integer.parseInt(PrefUtils.getPref(con,"sBANNER_TODAYS_CLICK","0"));
                        BANNER_TODAYS_CLICK = BANNER_TODAYS_CLICK + 1;
                        PrefUtils.setPref(con,"sBANNER_TODAYS_CLICK",""+BANNER_TODAYS_CLICK);
                    }
                });
                // Wrap-content size, centred horizontally and pinned to the bottom of adContainer;
                // these are RelativeLayout rules, so the container must be a RelativeLayout, as
                // the parameter type requires.
                RelativeLayout.LayoutParams adParams1 =
                        new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                adParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                adParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                adContainer.addView(startAppBanner,adParams1);

            }
        }
    }
    /**
     * Initialises the SDK with StartApp_ad_id on every call, so AddAdsdata must run before this
     * for a server-supplied id to be used; the load itself starts only on API levels at or above
     * StartApp_minimum_sdk.
     */
    public static void loadStartAppInterstitialAds(final Context con){

        StartAppSDK.init(con, StartApp_ad_id, true);

        if(Build.VERSION.SDK_INT>= Integer.parseInt(StartApp_minimum_sdk)){

            PrefUtils.getPref(con,"sTODAYS_CLICK","0");
            int LOAD_LIMIT = Integer.parseInt(PrefUtils.getPref(con,"sLOAD_LIMIT","0"));
            Log.e("Load limit =>",StartApp_load_limit);
            {

            // Replaces any earlier startAppAd, so showStartAppInterstitial works with the most
            // recently started load.
            startAppAd = new StartAppAd(con);
            startAppAd.loadAd(new AdEventListener() {
                @Override
                public void onReceiveAd(Ad ad) {
                    // Shares the sLOAD_LIMIT counter with banner loads, so the stored count covers
                    // both kinds of ad.
                    int LOAD_LIMIT = Integer.parseInt(PrefUtils.getPref(con,"sLOAD_LIMIT","0"));
                    LOAD_LIMIT = LOAD_LIMIT + 1;
                    PrefUtils.setPref(con,"sLOAD_LIMIT",""+LOAD_LIMIT);
                }
                @Override
                public void onFailedToReceiveAd(Ad ad) {

                    Log.d("onFailedToReceiveAd", "onFailedToReceiveAd");

                }
            });

      }

        }

    }

    public static void showStartAppInterstitial(final Context con){
        // Does nothing when no load was started or the ad has not finished loading; nothing here
        // retries or queues the show.
        if (startAppAd != null&& startAppAd.isReady()) {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    Log.d("adHidden", "adHidden");
                }

                @Override
                public void adDisplayed(Ad ad) {
                    Log.d("adDisplayed", "adDisplayed");
                }

                @Override
                public void adClicked(Ad ad) {
                    // Interstitial clicks are counted separately from banner clicks, under
                    // sTODAYS_CLICK.
                    int TODAYS_CLICK = Integer.parseInt(PrefUtils.getPref(con,"sTODAYS_CLICK","0"));
                    TODAYS_CLICK = TODAYS_CLICK + 1;
                    PrefUtils.setPref(con,"sTODAYS_CLICK",""+TODAYS_CLICK);
                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    Log.d("adNotDisplayed", "adNotDisplayed");
                }
            });
        }
    }


    public static void loadStartAppCoverBannerAds(final Context con,RelativeLayout adContainer){

    }

}
