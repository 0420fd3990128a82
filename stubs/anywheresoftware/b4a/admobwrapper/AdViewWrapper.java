// Plain stand-in for the AdMob ad service, which is not rebuilt: the banner is an empty view and
// the interstitial is never ready, so LoadAd and Show show nothing.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
    public static final Object SIZE_BANNER = "BANNER";

    public void Initialize2(BA ba, String eventName, String adUnitId, Object adSize) {
        Initialize(ba, eventName);
    }

    public void LoadAd() {
    }

    public static class InterstitialAdWrapper {
        public void Initialize(BA ba, String eventName, String adUnitId) {
        }

        public boolean getReady() {
            return false;
        }

        public void LoadAd() {
        }

        public void Show() {
        }
    }
}
