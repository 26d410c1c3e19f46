/*
 * Wraps one interstitial ad. load creates the ad under the app key from AppInitializer and
 * attaches the shared listener, which keeps the loaded flag current. show displays the ad at most
 * once per successful load, and dismissing a shown ad starts the optional callback.
 */
package app.common.ad;

import android.content.Context;

import app.common.base.AppInitializer;
import app.ui.callback.ActionCallback;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * One interstitial ad, placed under the app key; when a shown ad closes, callback starts.
 */
public class AdHelper {
    public Context context;
    public InterstitialAd interstitialAd;
    public InterstitialAdListener adListener;
    public Runnable loadListener;
    public Runnable closeListener;
    public ActionCallback callback;
    public boolean loaded;
    public boolean destroyed;

    public AdHelper(Context context, boolean showWhenLoaded) {
        this.context = context;
        // The listener is built once and reused by every load, so each ad this helper creates
        // reports into the same flag and callback.
        this.adListener = new InterstitialAdListener() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                loaded = true;
            }

            @Override
            public void onError(InterstitialAd ad, String error) {
                loaded = false;
            }

            @Override
            public void onInterstitialDismissed(InterstitialAd ad) {
                if (callback != null) {
                    // start posts the callback to the main thread, so it runs there whatever
                    // thread reports the dismissal.
                    callback.start();
                }
            }
        };
    }

    public void load() {
        interstitialAd = new InterstitialAd(context, AppInitializer.appKey);
        interstitialAd.setAdListener(adListener);
        interstitialAd.loadAd();
    }

    public void show() {
        // loaded is cleared before showing, so a second show without a new load does nothing; a
        // destroyed helper never shows.
        if (loaded && !destroyed) {
            loaded = false;
            interstitialAd.show();
        }
    }
}
