/*
 * Reads a Parcelable from a Bundle as the requested class on any API level.
 */
package app.compat.core;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

public abstract class ParcelableBundleCompat {
    public static Object getParcelableCompat(Bundle bundle, String str, Class cls) {
        // Before API 34 the untyped getter is used, and a missing value or one of another class
        // yields null.
        if (Build.VERSION.SDK_INT < 34) {
            Parcelable parcelable = bundle.getParcelable(str);
            if (!cls.isInstance(parcelable)) {
                return null;
            }
            return parcelable;
        }
        // From API 34 the platform's typed getter performs the class check.
        return Api34Helper.getParcelableApi34(bundle, str, cls);
    }

    static abstract class Api34Helper {
        static Object getParcelableApi34(Bundle bundle, String key, Class clazz) {
            return bundle.getParcelable(key, clazz);
        }
    }
}
