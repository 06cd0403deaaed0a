/*
 * Callback pair for clicks on heart-rate items, with a view type, and on speed-or-pace items.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording;

public interface WorkoutItemClickNotifier {
    void onHeartRateItemClicked(HeartRateViewType viewType);

    void onSpeedOrPaceItemClicked(boolean isSpeed);
}
