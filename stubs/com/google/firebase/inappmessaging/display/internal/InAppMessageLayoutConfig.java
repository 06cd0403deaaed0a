// Stand-in for Firebase In-App Messaging display (com.google.firebase:firebase-inappmessaging-display), which the mirror here does not serve.
// Size limits and behaviour of one message layout.
package com.google.firebase.inappmessaging.display.internal;

public class InAppMessageLayoutConfig {
    private final int maxImageWidth;
    private final int maxImageHeight;
    private final boolean backgroundEnabled;
    private final boolean animate;

    public InAppMessageLayoutConfig(int maxImageWidth, int maxImageHeight, boolean backgroundEnabled, boolean animate) {
        this.maxImageWidth = maxImageWidth;
        this.maxImageHeight = maxImageHeight;
        this.backgroundEnabled = backgroundEnabled;
        this.animate = animate;
    }

    public Integer getMaxImageWidth() {
        return maxImageWidth;
    }

    public Integer getMaxImageHeight() {
        return maxImageHeight;
    }

    public Boolean backgroundEnabled() {
        return backgroundEnabled;
    }

    public Boolean animate() {
        return animate;
    }
}
