// Stand-in for the B4A runtime's IntentWrapper (outside code): builds an android.content.Intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import anywheresoftware.b4a.AbsObjectWrapper;
import java.io.Serializable;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    /** An intent with the action and, unless uri is empty, that data URI. */
    public void Initialize(String action, String uri) {
        setObject(new Intent(action, uri == null || uri.isEmpty() ? null : Uri.parse(uri)));
    }

    public void SetType(String type) {
        getObject().setType(type);
    }

    public void PutExtra(String name, Object value) {
        if (value instanceof Parcelable p) getObject().putExtra(name, p);
        else if (value instanceof Serializable s) getObject().putExtra(name, s);
        else if (value instanceof CharSequence cs) getObject().putExtra(name, cs);
        else getObject().putExtra(name, String.valueOf(value));
    }

    public void setFlags(int flags) {
        getObject().setFlags(flags);
    }
}
