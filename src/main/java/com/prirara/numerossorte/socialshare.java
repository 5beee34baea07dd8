// The app's own share helper: shares a text through Android's share
// chooser, and throws when no app can take it so that the caller falls back to the clipboard.
package com.prirara.numerossorte;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.BA;

public class socialshare {
    private Context context;

    /** callback and owner are the calling page; the helper raises no events. */
    public String _initialize(BA ba, Object callback, Object owner) {
        context = ba.context();
        return "";
    }

    /** The channel is the package of the app to share with; "" lets the user pick in the chooser. */
    public String getDefaultChannel() {
        return "";
    }

    public void shareText(String text, String channel) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // An empty channel leaves the package unset, so the chooser offers every app that accepts
        // text/plain.
        if (!channel.isEmpty()) send.setPackage(channel);
        // Starting the chooser from a non-Activity context would need a new-task flag, so that
        // case throws too. So does a send intent that no app resolves.
        if (!(context instanceof Activity) || send.resolveActivity(context.getPackageManager()) == null)
            throw new IllegalStateException("No app can share text");
        context.startActivity(Intent.createChooser(send, null));
    }
}
