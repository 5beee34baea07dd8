// Stand-in for the B4A AdMob library (outside code, not rebuilt): a banner is a plain view that reports
// itself received; an interstitial becomes ready when loaded and reports itself closed when shown.
package anywheresoftware.b4a.admobwrapper;

import android.content.Context;
import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import com.google.android.gms.ads.AdSize;

public class AdViewWrapper extends ViewWrapper<AdViewWrapper.AdView> {
    private String eventName;
    private Object adSize;

    /** The banner's view; its ad size can be read by reflection (getAdSize). */
    public static class AdView extends View {
        private final AdSize adSize;

        public AdView(Context context, AdSize adSize) {
            super(context);
            this.adSize = adSize;
        }

        public AdSize getAdSize() {
            return adSize;
        }
    }

    public void Initialize2(BA ba, String eventName, String unitId, Object adSize) {
        this.eventName = eventName;
        this.adSize = adSize;
        Initialize(ba, eventName);
    }

    @Override
    protected AdView createView(BA ba) {
        return new AdView(ba.context(), adSize instanceof AdSize ? (AdSize) adSize : null);
    }

    /** Reports the ad as received: raises eventName_receivead, posted. */
    public void LoadAd() {
        ba.raiseEventFromUI(getObject(), eventName + "_receivead");
    }

    public static class InterstitialAdWrapper {
        private BA ba;
        private String eventName;
        private boolean ready;

        public void Initialize(BA ba, String eventName, String unitId) {
            this.ba = ba;
            this.eventName = eventName;
        }

        public boolean IsInitialized() {
            return eventName != null;
        }

        /** Becomes ready and raises eventName_receivead, posted. */
        public void LoadAd(BA ba) {
            ready = true;
            this.ba.raiseEventFromUI(this, eventName + "_receivead");
        }

        public boolean getReady() {
            return ready;
        }

        /** Shows the ad: it is no longer ready, and eventName_adclosed is raised, posted. */
        public void Show(BA ba) {
            // This closes at once here; a real interstitial raises adclosed only after the user
            // dismisses it.
            ready = false;
            this.ba.raiseEventFromUI(this, eventName + "_adclosed");
        }
    }
}
