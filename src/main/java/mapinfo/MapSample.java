package mapinfo;

/**
 * The data behind a hill or lap marker of the training map: a description for the marker's text
 * and the stats shown when it is selected. number is the hill's order (1-based), 0 for a lap.
 */
public class MapSample {
    private final String description;
    private final float distance;
    private final long durationSeconds;
    private final int heartRate;
    private final float speed;
    private final int number;

    public MapSample(String description, float distance, long durationSeconds, int heartRate, float speed, int number) {
        this.description = description;
        this.distance = distance;
        this.durationSeconds = durationSeconds;
        this.heartRate = heartRate;
        this.speed = speed;
        this.number = number;
    }

    public MapSample(String description, float distance, long durationSeconds, int heartRate, float speed) {
        this(description, distance, durationSeconds, heartRate, speed, 0);
    }

    public String getDescription() {
        return description;
    }

    public float getDistance() {
        return distance;
    }

    public long getDurationSeconds() {
        return durationSeconds;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public float getSpeed() {
        return speed;
    }

    public int getNumber() {
        return number;
    }
}
