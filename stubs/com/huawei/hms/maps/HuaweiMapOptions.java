// Stand-in for Huawei HMS Map Kit (com.huawei.hms:maps, served only by Huawei's own repository).
// Options for a map made in code; they become the map's UiSettings.
package com.huawei.hms.maps;

public final class HuaweiMapOptions {
    boolean zoomControlsEnabled = true;
    boolean compassEnabled = true;
    boolean gesturesEnabled = true;

    public HuaweiMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }

    public HuaweiMapOptions compassEnabled(boolean enabled) {
        compassEnabled = enabled;
        return this;
    }

    public HuaweiMapOptions zoomGesturesEnabled(boolean enabled) {
        return gestures(enabled);
    }

    public HuaweiMapOptions scrollGesturesEnabled(boolean enabled) {
        return gestures(enabled);
    }

    public HuaweiMapOptions rotateGesturesEnabled(boolean enabled) {
        return gestures(enabled);
    }

    public HuaweiMapOptions tiltGesturesEnabled(boolean enabled) {
        return gestures(enabled);
    }

    public HuaweiMapOptions mapToolbarEnabled(boolean enabled) {
        return this;
    }

    private HuaweiMapOptions gestures(boolean enabled) {
        gesturesEnabled = gesturesEnabled && enabled;
        return this;
    }
}
