// Stand-in for Firebase Analytics (outside code, not rebuilt): logs each event with its parameters.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.objects.collections.Map;

public class FirebaseAnalyticsWrapper {
    public void SendEvent(String name, Map params) {
        // Only logs, whereas Firebase Analytics records the event.
        android.util.Log.i("B4A", "analytics event " + name + (params != null && params.IsInitialized() ? " " + params.getObject() : ""));
    }
}
