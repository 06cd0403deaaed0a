/*
 * Supplies workout metrics: current, average and max heart rate and speed, each paired with its
 * zone, plus calories, distance, duration and temperature readings; because it extends
 * WorkoutItemClickNotifier, an implementer must also handle item clicks.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording;

public interface MetricsItemDataHolder extends WorkoutItemClickNotifier {

    HeartRateValueAndZone getHeartRateAndZone();
    HeartRateValueAndZone getAverageHeartRateAndZone();
    HeartRateValueAndZone getMaxHeartRateAndZone();

    SpeedValueAndZone getSpeedAndZone();
    SpeedValueAndZone getAverageSpeedAndZone();
    SpeedValueAndZone getMaxSpeedAndZone();

    int getCalories();

    float getDistance();

    long getDuration();

    float getTemperature();

    float getAverageTemperature();

    float getMaxTemperature();

    float getMinTemperature();
}
