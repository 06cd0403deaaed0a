package validation;

import android.location.GnssStatus;
import android.location.Location;

/**
 * Plausibility checks for the phone's GPS fixes before they are sent to the watch: a fix needs
 * enough satellites, and neither its reported speed nor the distance moved since the last accepted
 * fix may exceed what an exercise can reach (40 m/s, 144 km/h).
 */
public final class GpsValidator {
    static final float MAX_SPEED_METERS_PER_SECOND = 40f;
    /** A re-sent fix is still valid only while it shows the user standing still. */
    static final float STANDING_SPEED_METERS_PER_SECOND = 0.5f;

    private GpsValidator() {
    }

    /**
     * Number of satellites used in the current position fix.
     */
    public static int countSatellites(GnssStatus status) {
        int used = 0;
        for (int i = 0; i < status.getSatelliteCount(); i++) {
            if (status.usedInFix(i)) {
                used++;
            }
        }
        return used;
    }

    /**
     * The distance from the last accepted fix, covered in timeDiffMillis, must not imply a speed
     * above the limit. A non-positive time difference is not valid.
     */
    public static boolean isDistanceValid(long timeDiffMillis, Location lastLocation, Location location) {
        if (timeDiffMillis <= 0) {
            return false;
        }
        float distance = location.distanceTo(lastLocation);
        return distance / (timeDiffMillis / 1000f) <= MAX_SPEED_METERS_PER_SECOND;
    }

    /**
     * The fix's own speed must be within the limit; a fix without speed passes. A repeated fix
     * (the last one re-sent when no new fix came) passes only when it shows no movement, so a stale
     * speed is not sent again.
     */
    public static boolean isSpeedValid(Location location, boolean isRepeated) {
        if (!location.hasSpeed()) {
            return !isRepeated;
        }
        float speed = location.getSpeed();
        if (speed < 0 || speed > MAX_SPEED_METERS_PER_SECOND) {
            return false;
        }
        return !isRepeated || speed < STANDING_SPEED_METERS_PER_SECOND;
    }
}
