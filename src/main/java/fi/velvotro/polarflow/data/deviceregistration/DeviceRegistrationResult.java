/*
 * A mutable result holder with a UserDevice, its DeviceLanguages and DeviceSettings, a success
 * flag, a standalone first-time-setup flag and three flags for which introductions to show.
 * Callers fill it through the setters and read it through the getters. needsIntroduction combines
 * the three introduction flags into one answer.
 */
package fi.velvotro.polarflow.data.deviceregistration;

import fi.velvotro.polarflow.data.deviceLanguage.DeviceLanguages;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.device.settings.DeviceSettings;

public final class DeviceRegistrationResult {

    /**
     * Reference fields start as null and stay null until their setter runs, so readers must handle
     * an unset device, languages or settings.
     */
    private UserDevice device;

    private DeviceLanguages deviceLanguages;

    private DeviceSettings settings;
    /**
     * Boolean fields default to false, so a result that was never filled in reports no success and
     * no introductions.
     */
    private boolean show247Introduction;
    private boolean showGpsIntroduction;
    private boolean showSleepIntroduction;
    private boolean standaloneDeviceFtuDone;
    private boolean success;

    public final UserDevice getDevice() {
        return this.device;
    }

    public final DeviceLanguages getDeviceLanguages() {
        return this.deviceLanguages;
    }

    public final DeviceSettings getSettings() {
        return this.settings;
    }

    public final boolean getShow247Introduction() {
        return this.show247Introduction;
    }

    public final boolean getShowGpsIntroduction() {
        return this.showGpsIntroduction;
    }

    public final boolean getShowSleepIntroduction() {
        return this.showSleepIntroduction;
    }

    public final boolean getStandaloneDeviceFtuDone() {
        return this.standaloneDeviceFtuDone;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public final void setDevice(UserDevice device) {
        this.device = device;
    }

    public final void setDeviceLanguages(DeviceLanguages deviceLanguages) {
        this.deviceLanguages = deviceLanguages;
    }

    public final void setSettings(DeviceSettings settings) {
        this.settings = settings;
    }

    public final void setShow247Introduction(boolean show247Introduction) {
        this.show247Introduction = show247Introduction;
    }

    public final void setShowGpsIntroduction(boolean showGpsIntroduction) {
        this.showGpsIntroduction = showGpsIntroduction;
    }

    public final void setShowSleepIntroduction(boolean showSleepIntroduction) {
        this.showSleepIntroduction = showSleepIntroduction;
    }

    public final void setStandaloneDeviceFtuDone(boolean standaloneDeviceFtuDone) {
        this.standaloneDeviceFtuDone = standaloneDeviceFtuDone;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns true when any of the sleep, GPS or 24/7 introduction flags is set, and ignores
     * success and standaloneDeviceFtuDone. For example, showGpsIntroduction true with the other
     * two false gives true, while all three false gives false even if success is true.
     */
    public final boolean needsIntroduction() {
        return this.showSleepIntroduction || this.showGpsIntroduction || this.show247Introduction;
    }
}
