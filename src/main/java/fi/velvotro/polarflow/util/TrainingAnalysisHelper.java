/*
 * Static helpers behind the training-analysis charts and summaries. They pick zone paints and axis
 * scales, round values for time, distance and altitude graphs, convert speed to pace and
 * milliseconds to seconds, and build distance labels with units. getDistanceLabelPair reads the
 * sport, the distance and the swimming statistics from the protobuf exercise and session. It then
 * uses the swimming-unit, special-sport and formatting helpers to choose the number and the unit
 * text. The altitude helpers share the bounds -550 and 9000 and return -551 where there is no
 * array, and label lookups read strings from the static BaseApplication.context.
 */
package fi.velvotro.polarflow.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Pair;

import androidx.core.content.ContextCompat;
import app.units.UnitConverter;
import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.sportprofile.SportProfileLegacyAccess;
import fi.velvotro.polarmathadt.types.Sport;
import fi.velvotro.remote.representation.protobuf.ExerciseSamples.PbExerciseSamples;
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics.PbExerciseStatistics;
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics.PbSwimmingStatistics;
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfileSettings.PbSwimmingUnits;
import fi.velvotro.remote.representation.protobuf.Training.PbExerciseBase;
import fi.velvotro.remote.representation.protobuf.TrainingSession.PbTrainingSession;
import fi.velvotro.remote.representation.protobuf.Types.PbSwimmingPoolUnits;

import java.util.EnumSet;
import java.util.List;

public abstract class TrainingAnalysisHelper {
    /**
     * Mutable public set holding heart rate, speed and power, declared with a raw EnumSet type.
     */
    public static EnumSet DEFAULT_SAMPLE_TYPES = EnumSet.of(SampleDataType.HR, SampleDataType.SPEED, SampleDataType.POWER);
    /**
     * Candidate time-axis step sizes in seconds, ascending; getTimeScale takes the first one that
     * covers the time.
     */
    private static final Integer[] TIME_SCALES = {60, 120, 300, 600, 1200, 1800, 3600, 7200, 18000};
    /**
     * Candidate axis steps, ascending, read by getAxisStep.
     */
    private static final Integer[] DISTANCE_SCALES = {1, 2, 5, 10, 50, 100, 200, 500, 1000};

    /**
     * Plain holder of label parts. prefix, secondaryValue, secondaryUnit and unit2 default to
     * empty strings and the rest to null, so only the null ones need a null check.
     */
    public static class FormattedLabels {
        public String primaryValue = null;
        public String unit = null;
        public String prefix = "";
        public String suffix = null;
        public String secondaryValue = "";
        public String secondaryUnit = "";
        public String unit2 = "";
    }

    /**
     * Formatted average and maximum of an exercise's speed or pace, with their unit and titles.
     * secondaryUnit is the unit text shown after the generic "speed" unit (metric speed only).
     */
    public static class SpeedSummary {
        public String averageValue = null;
        public String maxValue = null;
        public String unit = null;
        public String secondaryUnit = null;
        public String averageTitle = "";
        public String maxTitle = "";
    }

    /**
     * EMPTY fills unused slots, as createEmptySampleTypes does.
     */
    public enum SampleDataType {
        HR,
        SPEED,
        POWER,
        ALTITUDE,
        CADENCE,
        EMPTY
    }

    public enum MapSegmentType {
        NONE,
        LAPS,
        HILLS
    }

    public enum MapSampleDataType {
        NONE,
        MANUAL_LAPS,
        AUTO_LAPS,
        HILLS_ALL,
        DOWN_HILLS,
        UP_HILLS
    }

    /**
     * Clears graphPaints and adds exactly five paints, one per zone index. HR takes its zone
     * colours in reverse, with index 0 getting zone_class_5, while power and cadence go from one
     * to five. Every type other than HR and POWER falls back to the cadence colours.
     */
    public static void createGraphPaints(SampleDataType sampleDataType, Context context, List<Paint> graphPaints, int colorAlpha) {
        graphPaints.clear();
        for (int i = 0; i < 5; i++) {
            Paint paint = new Paint();
            switch (i) {
                case 0:
                    if (sampleDataType == SampleDataType.HR) {
                        paint.setColor(ContextCompat.getColor(context, R.color.zone_class_5));
                    } else if (sampleDataType == SampleDataType.POWER) {
                        paint.setColor(ContextCompat.getColor(context, R.color.power_zone_class_one));
                    } else {
                        paint.setColor(ContextCompat.getColor(context, R.color.cadence_zone_class_one));
                    }
                    break;
                case 1:
                    if (sampleDataType == SampleDataType.HR) {
                        paint.setColor(ContextCompat.getColor(context, R.color.zone_class_4));
                    } else if (sampleDataType == SampleDataType.POWER) {
                        paint.setColor(ContextCompat.getColor(context, R.color.power_zone_class_two));
                    } else {
                        paint.setColor(ContextCompat.getColor(context, R.color.cadence_zone_class_two));
                    }
                    break;
                case 2:
                    if (sampleDataType == SampleDataType.HR) {
                        paint.setColor(ContextCompat.getColor(context, R.color.zone_class_3));
                    } else if (sampleDataType == SampleDataType.POWER) {
                        paint.setColor(ContextCompat.getColor(context, R.color.power_zone_class_three));
                    } else {
                        paint.setColor(ContextCompat.getColor(context, R.color.cadence_zone_class_three));
                    }
                    break;
                case 3:
                    if (sampleDataType == SampleDataType.HR) {
                        paint.setColor(ContextCompat.getColor(context, R.color.zone_class_2));
                    } else if (sampleDataType == SampleDataType.POWER) {
                        paint.setColor(ContextCompat.getColor(context, R.color.power_zone_class_four));
                    } else {
                        paint.setColor(ContextCompat.getColor(context, R.color.cadence_zone_class_four));
                    }
                    break;
                case 4:
                    if (sampleDataType == SampleDataType.HR) {
                        paint.setColor(ContextCompat.getColor(context, R.color.zone_class_1));
                    } else if (sampleDataType == SampleDataType.POWER) {
                        paint.setColor(ContextCompat.getColor(context, R.color.power_zone_class_five));
                    } else {
                        paint.setColor(ContextCompat.getColor(context, R.color.cadence_zone_class_five));
                    }
                    break;
            }
            // Set after setColor because setColor also replaces the paint's alpha with the
            // colour's own alpha.
            paint.setAlpha(colorAlpha);
            graphPaints.add(paint);
        }
    }

    /**
     * Example: speed 12 gives 60 / 12 = 5. A zero or negative speed returns 0 instead of dividing
     * by zero.
     */
    public static float speedToPace(float speed) {
        float pace;
        if (speed <= 0.0f) {
            pace = 0.0f;
        } else {
            pace = 60.0f / speed;
        }
        return pace;
    }

    /**
     * Rounds value / scale up to the next tenth and scales it back. Example: value 100, scale 30:
     * 100 / 30 * 100 = 333.3, ceilToTen gives 340, and 340 * 30 / 100 = 102.
     */
    public static int roundToScale(int value, float scale) {
        float scaledValue = (value / scale) * 100.0f;
        scaledValue = ceilToTen(scaledValue);
        return Math.round((scaledValue * scale) / 100.0f);
    }

    /**
     * Next multiple of scale at or above value, computed in double. Example: value 7, scale 5:
     * ceil(1.4) = 2, so 10.
     */
    public static int ceilToScale(int value, float scale) {
        return Math.round((float) (Math.ceil(value / (double) scale) * scale));
    }

    /**
     * Example: 23.5 has remainder 3.5 and becomes 30, while 30 stays 30. A negative value keeps a
     * non-positive remainder in Java, so it comes back unchanged.
     */
    public static float ceilToTen(float value) {
        float modulo = value % 10.0f;
        return modulo > 0.0f ? (value + 10.0f) - modulo : value;
    }

    /**
     * Integer form: 41 becomes 50, 40 stays 40, and negative values come back unchanged.
     */
    public static int ceilToTenInt(int value) {
        int modulo = value % 10;
        return modulo > 0 ? (value + 10) - modulo : value;
    }

    /**
     * Compares by identity, which is exact for enum constants.
     */
    public static boolean containsSampleType(SampleDataType sampleType, SampleDataType[] sampleTypes) {
        for (SampleDataType t : sampleTypes) {
            if (t == sampleType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Index of the first matching slot, or -1 when there is none.
     */
    public static int indexOfSampleType(SampleDataType sampleType, SampleDataType[] sampleTypes) {
        for (int i = 0; i < sampleTypes.length; i++) {
            if (sampleTypes[i] == sampleType) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Drops one trailing character at a time and measures again, until the text fits width or
     * fewer than two characters remain. No ellipsis is added. Text shorter than two characters is
     * returned without measuring.
     */
    public static String truncateTextToWidth(String text, float width, Paint paint) {
        String truncatedText = text;
        if (truncatedText.length() < 2) {
            return truncatedText;
        }
        Rect textBounds = new Rect();
        paint.getTextBounds(truncatedText, 0, truncatedText.length(), textBounds);
        while (textBounds.width() > width) {
            truncatedText = truncatedText.substring(0, truncatedText.length() - 1);
            if (truncatedText.length() < 2) {
                return truncatedText;
            }
            paint.getTextBounds(truncatedText, 0, truncatedText.length(), textBounds);
        }
        return truncatedText;
    }

    /**
     * True for the two Sport values POOL_SWIMMING and SWIMMING; getDistanceLabelPair uses it to
     * choose swimming distances and units.
     */
    public static boolean isSwimmingSport(long sportId) {
        return sportId == Sport.POOL_SWIMMING.getValue() || sportId == Sport.SWIMMING.getValue();
    }

    /**
     * Only a value above -551 is shifted, and only when the calibration is non-zero; the shifted
     * value is then limited to -550..9000. Example: 8990 with calibration 20 becomes 9010, then
     * 9000. A value of -551 or lower, or a zero calibration, returns the input as it is.
     */
    public static float clampAltitude(float altitude, float altitudeCalibration) {
        float clampedAltitude = altitude;
        if (clampedAltitude > -551.0f && altitudeCalibration != 0.0f) {
            clampedAltitude += altitudeCalibration;
            if (clampedAltitude < -550.0f) {
                clampedAltitude = -550.0f;
            } else if (clampedAltitude > 9000.0f) {
                clampedAltitude = 9000.0f;
            }
        }
        return clampedAltitude;
    }

    /**
     * Uses the last calibration entry of the sample at sampleIndex. An index out of range, or a
     * sample without entries, yields 0, which the clamp helpers treat as no calibration.
     */
    public static float getAltitudeCalibration(int sampleIndex, List<PbExerciseSamples> exerciseSamples) {
        if (sampleIndex >= 0 && sampleIndex < exerciseSamples.size() && exerciseSamples.get(sampleIndex).getAltitudeCalibrationCount() > 0) {
            return exerciseSamples.get(sampleIndex).getAltitudeCalibration(exerciseSamples.get(sampleIndex).getAltitudeCalibrationCount() - 1).getValue();
        }
        return 0.0f;
    }

    /**
     * Rewrites the array in place; a zero calibration or a null array leaves it untouched.
     */
    public static void clampAltitudes(float altitudeCalibration, float[] altitude) {
        if (altitudeCalibration != 0.0f && altitude != null) {
            for (int i = 0; i < altitude.length; i++) {
                altitude[i] = clampAltitude(altitude[i], altitudeCalibration);
            }
        }
    }

    public static float[] toFloatArray(int[] array) {
        int length = array.length;
        float[] floatArray = new float[length];
        for (int i = 0; i < length; i++) {
            floatArray[i] = (float) array[i];
        }
        return floatArray;
    }

    /**
     * Counts the whole steps of the chosen scale that end before totalTime, capped at 8 for pulse
     * graphs and 4 otherwise. Example: 250 s, not a pulse graph: the scale is 120. 250 - 240 is
     * still positive at i = 2 and 250 - 360 is not at i = 3, so the result is 2. A totalTime of 0
     * gives -1.
     */
    public static int getTimeScaleStep(long totalTime, boolean pulseGraph) {
        int timeScale = getTimeScale(totalTime, pulseGraph);
        int i = 0;
        while (i <= (pulseGraph ? 8 : 4)) {
            if (totalTime - timeScale * i <= 0L) {
                return i - 1;
            }
            i++;
        }
        return pulseGraph ? 8 : 4;
    }

    /**
     * Smallest scale whose 8 steps (pulse graph) or 4 steps reach timeSeconds. Example: 250 s with
     * 4 steps: 4 * 60 = 240 falls short and 4 * 120 = 480 covers it, so 120. A time beyond every
     * scale gets the largest, 18000.
     */
    public static int getTimeScale(long timeSeconds, boolean pulseGraph) {
        for (int timeScale : TIME_SCALES) {
            if (timeSeconds <= ((long) ((pulseGraph ? 8 : 4) * timeScale))) {
                return timeScale;
            }
        }
        return TIME_SCALES[TIME_SCALES.length - 1];
    }

    /**
     * Gives the same result as getAxisStep.
     */
    public static int getDistanceScale(float maxValue, float minValue, int minScale) {
        return getAxisStep(maxValue, minValue, minScale);
    }

    // Smallest scale whose seven steps cover the value range, but at least minScale
    public static int getAxisStep(float maxValue, float minValue, int minScale) {
        for (int scale : DISTANCE_SCALES) {
            // The range is |minValue| + maxValue. Example: max 30, min -5 gives 35; 7 and 14 fall
            // short and 5 * 7 = 35 covers it, so 5, or minScale if that is larger.
            if (Math.abs(minValue) + maxValue - scale * 7 <= 0.0f) {
                return Math.max(scale, minScale);
            }
        }
        // A range over 7000 returns 1000 without applying minScale.
        return DISTANCE_SCALES[DISTANCE_SCALES.length - 1];
    }

    /**
     * Five slots, all EMPTY.
     */
    public static SampleDataType[] createEmptySampleTypes() {
        SampleDataType[] types = new SampleDataType[5];
        for (int i = 0; i < 5; i++) {
            types[i] = SampleDataType.EMPTY;
        }
        return types;
    }

    /**
     * Returns the formatted distance and its unit label, or null when no positive distance is
     * found. For swimming sports with swimming statistics, the number is the sum of all stroke
     * distances in the pool's own units. Otherwise it is the exercise distance, or the session's
     * distance when the session has one exercise. Special and swimming sports print yards or a
     * whole number; other sports print miles or kilometres.
     */
    public static Pair<String, String> getDistanceLabelPair(PbTrainingSession trainingSession,
                                                            PbExerciseBase exercise, PbExerciseStatistics statistics,
                                                            PbSwimmingUnits swimmingUnits, boolean imperialMeasurement) {
        String primaryLabel = null;
        String secondaryLabel;
        long sport = getSportValue(exercise);
        boolean specialSport = TrainingAnalysisHelper.isSpecialSport(sport);
        boolean pool_swimming = TrainingAnalysisHelper.isSwimmingSport(sport);
        final float distance;
        // Swimming statistics count only for swimming sports; a missing statistics object takes
        // the plain distance path.
        if (statistics != null && pool_swimming && statistics.hasSwimming()) {
            PbSwimmingStatistics swimmingStatistics = statistics.getSwimming();
            PbSwimmingPoolUnits swimmingPoolUnits = TrainingAnalysisHelper.getSwimmingPoolUnits(swimmingStatistics, imperialMeasurement);
            if (exercise != null && exercise.hasDistance()) {
                // Add all stroke distances together
                return TrainingAnalysisHelper.formatSwimmingDistance(getTotalSwimmingDistance(swimmingStatistics), swimmingPoolUnits);
            } else {
                // Negative infinity fails the distance > 0 test, so the method returns null when
                // swimming statistics exist but the exercise is null or has no distance.
                distance = Float.NEGATIVE_INFINITY;
            }

        } else {
            distance = getExerciseDistance(exercise, trainingSession);
        }
        if (distance > 0) {
            if (specialSport || pool_swimming) {
                // Explicit swimming units win over the imperial flag. Any unit other than yards
                // prints the distance truncated to a whole number.
                if (swimmingUnits != null) {
                    if (swimmingUnits == PbSwimmingUnits.SWIMMING_YARDS) {
                        primaryLabel = UnitConverter.formatYardsFloat(distance);
                    } else {
                        primaryLabel = String.format("%d", (long) distance);
                    }
                } else if (imperialMeasurement) {
                    primaryLabel = UnitConverter.formatYardsFloat(distance);
                } else {
                    primaryLabel = String.format("%d", (long) distance);
                }
            } else if (imperialMeasurement) {
                primaryLabel = UnitConverter.formatMiles(distance);
            } else {
                primaryLabel = UnitConverter.formatKilometers(distance);
            }
        }
        if (primaryLabel != null) {
            // poolUnits is null here, so sports that are not special or swimming get miles or km
            // from the imperial flag.
            secondaryLabel = TrainingAnalysisHelper.getSwimmingDistanceUnitLabel(specialSport, pool_swimming, imperialMeasurement, swimmingUnits, null);
            return new Pair<>(primaryLabel, secondaryLabel);
        } else {
            return null;
        }

    }

    /**
     * Returns -1 when the sport is missing, and -1 is none of the three ids that isSpecialSport
     * accepts.
     */
    private static long getSportValue(PbExerciseBase exercise) {
        if (exercise != null && exercise.hasSport()) {
            return exercise.getSport().getValue();
        }
        return -1;
    }

    /**
     * Session distance is used only for a single-exercise session, so a multi-exercise total is
     * never shown as one exercise's distance. Returns 0 when neither distance is available.
     */
    private static float getExerciseDistance(PbExerciseBase exercise, PbTrainingSession trainingSession) {
        float distance = 0;
        if (exercise != null && exercise.hasDistance()) {
            distance = exercise.getDistance();
        } else if (trainingSession != null && trainingSession.getExerciseCount() == 1 && trainingSession.hasDistance()) {
            distance = trainingSession.getDistance();
        }
        return distance;
    }

    /**
     * Yards are printed through formatYardsFloat with the yd label. Any other pool unit prints a
     * truncated whole number with the n_lenghts label.
     */
    public static Pair<String, String> formatSwimmingDistance(float distance, PbSwimmingPoolUnits swimmingPoolUnits) {
        String primaryLabel;
        if (swimmingPoolUnits == PbSwimmingPoolUnits.SWIMMING_POOL_YARDS) {
            primaryLabel = UnitConverter.formatYardsFloat(distance);
        } else {
            primaryLabel = String.format("%d", (long) distance);
        }
        String secondaryLabel = swimmingPoolUnits == PbSwimmingPoolUnits.SWIMMING_POOL_YARDS ? BaseApplication.context.getString(R.string.yd) : BaseApplication.context.getString(R.string.n_lenghts);
        return new Pair<>(primaryLabel, secondaryLabel);
    }

    /**
     * Adds the distances of the five stroke types that are present; absent ones add nothing, so no
     * strokes gives 0.
     */
    static float getTotalSwimmingDistance(PbSwimmingStatistics statistics) {
        float totalDistance = 0;
        if (statistics.hasFreestyleStatistics()) {
            totalDistance += statistics.getFreestyleStatistics().getDistance();
        }
        if (statistics.hasBackstrokeStatistics()) {
            totalDistance += statistics.getBackstrokeStatistics().getDistance();
        }
        if (statistics.hasBreaststrokeStatistics()) {
            totalDistance += statistics.getBreaststrokeStatistics().getDistance();
        }
        if (statistics.hasButterflyStatistics()) {
            totalDistance += statistics.getButterflyStatistics().getDistance();
        }
        if (statistics.hasOtherSwimmingStatistics()) {
            totalDistance += statistics.getOtherSwimmingStatistics().getDistance();
        }
        return totalDistance;
    }

    /**
     * The pool type recorded in the statistics overrides the imperial preference, which serves
     * only as the default.
     */
    public static PbSwimmingPoolUnits getSwimmingPoolUnits(PbSwimmingStatistics statistics, boolean unitsImperial) {
        PbSwimmingPoolUnits units = unitsImperial ? PbSwimmingPoolUnits.SWIMMING_POOL_YARDS : PbSwimmingPoolUnits.SWIMMING_POOL_METERS;

        if (statistics != null && statistics.hasSwimmingPool()) {
            units = statistics.getSwimmingPool().getSwimmingPoolType();
        }
        return units;

    }

    /**
     * For special or swimming sports, the explicit units decide, or the imperial flag when units
     * is null. Otherwise poolUnits decides when it is given, and failing that the imperial flag
     * picks miles or km. The swimming branches only ever give yd or n_lenghts.
     */
    public static String getSwimmingDistanceUnitLabel(boolean isSpecialSport,
                                                      boolean isSwimming,
                                                      boolean areUnitsImperial,
                                                      PbSwimmingUnits units,
                                                      PbSwimmingPoolUnits poolUnits) {
        String distanceUnit;
        if (isSpecialSport || isSwimming) {
            if (units == null) {
                if (areUnitsImperial) {
                    distanceUnit = BaseApplication.context.getString(R.string.yd);
                } else {
                    distanceUnit = BaseApplication.context.getString(R.string.n_lenghts);
                }
            } else if (units == PbSwimmingUnits.SWIMMING_YARDS) {
                distanceUnit = BaseApplication.context.getString(R.string.yd);
            } else {
                distanceUnit = BaseApplication.context.getString(R.string.n_lenghts);
            }
        } else if (poolUnits != null) {
            if (poolUnits == PbSwimmingPoolUnits.SWIMMING_POOL_YARDS) {
                distanceUnit = BaseApplication.context.getString(R.string.yd);
            } else {
                distanceUnit = BaseApplication.context.getString(R.string.n_lenghts);
            }
        } else if (areUnitsImperial) {
            distanceUnit = BaseApplication.context.getString(R.string.miles);
        } else {
            distanceUnit = BaseApplication.context.getString(R.string.km);
        }

        return distanceUnit;
    }

    /**
     * Skips values below -550 and starts from 9000, so an empty array, or one holding only such
     * values, gives 9000 before rounding. A null array gives -551. With feet set, the result goes
     * through UnitConverter.roundFeet.
     */
    public static int getMinAltitude(float[] altitude, boolean feet) {
        if (altitude == null) {
            return -551;
        }
        float minAltitude = 9000.0f;
        for (float v : altitude) {
            if (!(v < -550.0f) && v < minAltitude) {
                minAltitude = v;
            }
        }
        return feet ? UnitConverter.roundFeet(minAltitude) : Math.round(minAltitude);
    }

    /**
     * Works like getMinAltitude in reverse: it skips values above 9000, an empty array gives -550,
     * and a null array gives -551.
     */
    public static int getMaxAltitude(float[] altitude, boolean feet) {
        if (altitude == null) {
            return -551;
        }
        float maxAltitude = -550.0f;
        for (float v : altitude) {
            if (!(v > 9000.0f) && v > maxAltitude) {
                maxAltitude = v;
            }
        }
        return feet ? UnitConverter.roundFeet(maxAltitude) : Math.round(maxAltitude);
    }

    /**
     * Matches three literal sport ids, which getDistanceLabelPair and getSwimmingDistanceUnitLabel
     * treat like swimming when formatting distance.
     */
    public static boolean isSpecialSport(long sportId) {
        return sportId == 105L
                || sportId == 78L
                || sportId == 73L;
    }

    /**
     * Returns false when there is no current user. A selected session uses the session's sport;
     * otherwise the selected exercise's sport is used, and with neither the method returns false.
     */
    public static boolean shouldShowSpeedAsPace(PbTrainingSession trainingSession,
                                                PbExerciseBase selectedExercise,
                                                boolean isTrainingSessionSelected) {
        if (EntityManager.getCurrentUser() != null) {
            if (isTrainingSessionSelected && trainingSession != null) {
                return SportProfileLegacyAccess.showSpeedAsPace(trainingSession.getSport().getValue());
            } else if (selectedExercise != null) {
                return SportProfileLegacyAccess.showSpeedAsPace(selectedExercise.getSport().getValue());
            }
        }
        return false;
    }

    /**
     * Rounds half up. Example: 1499 ms gives 1, and 1500 ms gives 2.
     */
    public static int toSeconds(long milliseconds) {
        return Math.round((float) milliseconds / 1000);
    }
}
