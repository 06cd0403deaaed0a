/*
 * Callback that receives the SleepSkinTemperatureFragment handed to onSkinTemperatureBound.
 */
package fi.velvotro.polarflow.activity.main.skintemp;

public interface SleepSkinTemperatureCallback {
    void onSkinTemperatureBound(SleepSkinTemperatureFragment fragment);
}
