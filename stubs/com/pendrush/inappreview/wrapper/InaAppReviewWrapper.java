// Stand-in for the in-app review library (outside code, not rebuilt): logs and counts each review request.
package com.pendrush.inappreview.wrapper;

import anywheresoftware.b4a.BA;

public class InaAppReviewWrapper {
    /** How many times a review was launched in this process (for tests). */
    public static int launches;
    private String eventName;
    private boolean testMode;

    public void Initialize(BA ba, String eventName, boolean testMode) {
        this.eventName = eventName;
        this.testMode = testMode;
    }

    public void LaunchReview() {
        launches++;
        android.util.Log.i("B4A", "in-app review launched (" + eventName + ", test mode " + testMode + ")");
    }
}
