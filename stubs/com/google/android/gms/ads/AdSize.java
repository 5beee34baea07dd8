// Stand-in for the Mobile Ads SDK's AdSize (outside code, not rebuilt): an ad's size in dip, as geral reaches it through JavaObject.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int widthDp;
    private final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /** A banner across the given width, 50dip high. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        // Fixed at 50dip here, while the SDK derives the height from the screen.
        return new AdSize(widthDp, 50);
    }

    /** An inline ad across the given width, 250dip high. */
    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize(widthDp, 250);
    }

    public int getWidthInPixels(Context context) {
        return Math.round(widthDp * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
