// Stand-in for Firebase In-App Messaging display (com.google.firebase:firebase-inappmessaging-display), which the mirror here does not serve.
// Layout configs for portrait screens: images take at most 80 % of the width and 60 % of the
// height (banners: a fifth of the width); modal, card and image messages dim the background,
// banners slide in.
package com.google.firebase.inappmessaging.display.internal.injection.modules;

import android.util.DisplayMetrics;

import com.google.firebase.inappmessaging.display.internal.InAppMessageLayoutConfig;

public class InflaterConfigModule {

    public InAppMessageLayoutConfig providesModalPortraitConfig(DisplayMetrics metrics) {
        return dialog(metrics);
    }

    public InAppMessageLayoutConfig providesPortraitImageLayoutConfig(DisplayMetrics metrics) {
        return dialog(metrics);
    }

    public InAppMessageLayoutConfig providesCardPortraitConfig(DisplayMetrics metrics) {
        return dialog(metrics);
    }

    public InAppMessageLayoutConfig providesBannerPortraitLayoutConfig(DisplayMetrics metrics) {
        return new InAppMessageLayoutConfig((int) (0.2f * metrics.widthPixels), (int) (0.2f * metrics.widthPixels), false, true);
    }

    private static InAppMessageLayoutConfig dialog(DisplayMetrics metrics) {
        return new InAppMessageLayoutConfig((int) (0.8f * metrics.widthPixels), (int) (0.6f * metrics.heightPixels), true, false);
    }
}
