/*
 * Holds only private string constants: a log tag and two device model names.
 */
package fi.velvotro.polarflow.data.sports.sync;

public final class SportIconLoaderKt {
    private static final String TAG = "SportIconLoader";

    private static final String TC_MODEL_IMG_ICONS = "Polar V800";

    private static final String TC_MODEL_SIF_ICONS = "Polar A360";

}
