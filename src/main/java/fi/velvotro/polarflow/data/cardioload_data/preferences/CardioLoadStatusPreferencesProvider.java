/*
 * Tracks, per cardio load level, whether the status update message may still be shown.
 */
package fi.velvotro.polarflow.data.cardioload_data.preferences;

public interface CardioLoadStatusPreferencesProvider {
    boolean canShowCardioLoadStatusUpdateMessage(final int cardioLoadLevel);

    void setCardioLoadStatusUpdateMessageShownForLevel(final int cardioLoadLevel);
}
