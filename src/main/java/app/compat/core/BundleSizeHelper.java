package app.compat.core;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

/**
 * Helper for putting {@link Size} and {@link SizeF} values into a {@link Bundle}.
 */
final class BundleSizeHelper {

    public static final BundleSizeHelper INSTANCE = new BundleSizeHelper();

    private BundleSizeHelper() {

    }

    public static final void putSize(Bundle bundle, String key, Size value) {
        bundle.putSize(key, value);
    }

    public static final void putSizeF(Bundle bundle, String key, SizeF value) {
        bundle.putSizeF(key, value);
    }

}
