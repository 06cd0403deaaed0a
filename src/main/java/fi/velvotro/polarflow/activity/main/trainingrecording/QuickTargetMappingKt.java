package fi.velvotro.polarflow.activity.main.trainingrecording;

import app.units.UnitConverter;

/**
 * Maps a quick target to slider indexes. A null target gives null for every result.
 */
public abstract class QuickTargetMappingKt {
    public static final Integer toCaloriesIndex(fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetData $this$toCaloriesIndex) {
        return caloriesIndex($this$toCaloriesIndex);
    }

    public static final Integer toDistanceTenths(fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetData $this$toDistanceTenths, boolean useImperialUnits) {
        return distanceTenths($this$toDistanceTenths, useImperialUnits);
    }

    public static final Integer toDistanceKm(fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetData $this$toDistanceKm, boolean useImperialUnits) {
        return distanceKmWhole($this$toDistanceKm, useImperialUnits);
    }

    public static final Integer toDurationHours(fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetData $this$toDurationHours) {
        return durationHours($this$toDurationHours);
    }

    public static final Integer toDurationMinutes(fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetData $this$toDurationMinutes) {
        return durationMinuteSlots($this$toDurationMinutes);
    }

    /** Index of the calorie target in 50 kcal steps. */
    private static final Integer caloriesIndex(fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetData $this$caloriesIndex) {
        // Step 1 is 50 kcal. For example, 150 kcal gives 150/50 - 1 = 2. Values under 50 kcal give
        // -1.
        return $this$caloriesIndex != null ? Integer.valueOf(($this$caloriesIndex.getCalories() / 50) - 1) : null;
    }

    /** Tenths part of the distance target, converted when imperial units are used. */
    private static final Integer distanceTenths(fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetData $this$distanceTenths, boolean useImperialUnits) {
        Integer floorMod;
        if ($this$distanceTenths != null) {
            double originalKm = $this$distanceTenths.getDistanceKm();
            if (useImperialUnits) {
                // The stored kilometres are converted to miles before the fraction is
                // taken.
                originalKm = originalKm / UnitConverter.conversions.milesToKilometersRaw(1.0);
            }
            double distanceKm = originalKm;
            double d = 1.0f;
            double $this$floorMod$iv = distanceKm % d;
            double d2 = 0.0;
            // This is a floor modulo, so a negative distance still gives a fraction in [0, 1). For
            // example, 12.3 gives 0.3, which becomes index 3 after roundToInt(3.0).
            if (($this$floorMod$iv == d2) || Math.signum($this$floorMod$iv) == Math.signum(d)) {
                d2 = $this$floorMod$iv;
            } else {
                d2 = $this$floorMod$iv + d;
            }
            floorMod = kotlin.math.MathKt.roundToInt(d2 * 10);
        } else {
            floorMod = null;
        }
        return floorMod;
    }

    /** Whole part of the distance target, converted when imperial units are used. */
    private static final Integer distanceKmWhole(fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetData $this$distanceKmWhole, boolean useImperialUnits) {
        Integer result;
        if ($this$distanceKmWhole != null) {
            double originalDistanceKm = $this$distanceKmWhole.getDistanceKm();
            if (useImperialUnits) {
                // The cast truncates toward zero. For example, 12.9 gives 12.
                result = (int) (originalDistanceKm / UnitConverter.conversions.milesToKilometersRaw(1.0));
            } else {
                result = (int) originalDistanceKm;
            }
        } else {
            result = null;
        }
        return result;
    }

    /** Duration hour slider index */
    private static final Integer durationHours(fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetData $this$durationHours) {
        return $this$durationHours != null ? Integer.valueOf($this$durationHours.getDurationHours()) : null;
    }

    /** Duration minute slider index in 5 minute steps */
    private static final Integer durationMinuteSlots(fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetData $this$durationMinuteSlots) {
        // Integer division. For example, 37 minutes gives 7.
        return $this$durationMinuteSlots != null ? Integer.valueOf($this$durationMinuteSlots.getDurationMinutes() / 5) : null;
    }
}
