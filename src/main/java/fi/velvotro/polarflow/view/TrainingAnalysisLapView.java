/*
 * Renders a table of exercise laps: a header with an optional two-item selector, a best row and an
 * average row, then one reusable row per lap. updateLaps stores units, mode, exercise id and body
 * weight in fields, grows the row pool, picks one of its two lap lists and calls the bind methods.
 * Those methods read the stored fields to format time, distance, heart rate and a power or
 * speed/pace column. FTP is loaded once on a background thread at construction, and when it
 * arrives updateFtp rebinds whichever list updateLaps last stored.
 */
package fi.velvotro.polarflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.sportprofile.SportProfileLegacyAccess;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarflow.util.ResourceUtils;
import fi.velvotro.polarflow.util.TrainingAnalysisHelper;
import fi.velvotro.polarflow.util.TrainingAnalysisHelperKotlin;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;
import fi.velvotro.remote.representation.protobuf.ExerciseLap.PbLap;
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfileSettings.PbPowerView;
import fi.velvotro.remote.representation.protobuf.Types.PbSwimmingPoolUnits;

import dagger.hilt.android.EntryPointAccessors;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.units.UnitConverter;
import timeutil.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Its only constructor takes an AttributeSet, so the view is built from layout XML or with
 * explicit attributes.
 */
public class TrainingAnalysisLapView extends LinearLayout {

    /**
     * Hilt entry point that subscribePhysicalInformation reaches through EntryPointAccessors to
     * get the physical information adapter from the application component.
     */
    public interface PhysicalInformationProvider {
        PhysicalInformationCoroutineJavaAdapter getPhysicalInformationAdapter();
    }

    /**
     * Set only after the header is inflated, which keeps initialize from adding a second header.
     */
    private boolean inflated = false;
    private String powerLabel;
    private String speedLabel;
    private int evenRowColor;
    private int oddRowColor;
    /**
     * Stays null if the system inflater service is unavailable, and updateLaps then hides the
     * view.
     */
    private LayoutInflater inflater = null;
    /**
     * Pool of LapRowViews, one per added row view; it only grows, and rows beyond the current lap
     * count are hidden rather than removed.
     */
    private List lapRowHolders = null;
    private LapHeaderViews headerHolder = null;
    // 0 shows power, other modes show speed or pace
    private int sportMode = 1;
    private long exerciseId = 0;
    /**
     * Divisor for watts-per-kg values, replaced by each updateLaps call; a weight of 0 gives an
     * infinite float, which %.2f prints as Infinity.
     */
    private float bodyWeight = 1.0f;
    private boolean useImperialUnits = false;
    private PbSportProfileSettings.PbSwimmingUnits swimmingUnits = null;
    private PbSwimmingPoolUnits poolUnits = null;
    private PbSportProfileSettings.PbPowerView powerView = null;
    /**
     * Null until the background load delivers a value; getFTP substitutes 1 meanwhile.
     */
    private Integer functionalThresholdPower = null;
    /**
     * The lap list last chosen by updateLaps, kept so updateFtp can rebind it; null when neither
     * list was shown.
     */
    private List boundLaps = null;
    /**
     * Whether boundLaps came from the pbLaps argument, which also decides whether updateFtp
     * rebinds the best and average rows.
     */
    private boolean boundPBLaps = false;

    public TrainingAnalysisLapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation and the FTP load both start here, so the Context must be able to reach the
        // Hilt application component.
        initialize();
    }

    /**
     * Looks up the power display setting only while nothing is cached and a current user exists;
     * the first non-null result is cached for the life of this view, whatever exerciseId is passed
     * later. When the lookup is skipped or returns null, watts are used and the lookup is tried
     * again on the next call.
     */
    private PbPowerView loadPowerView(long exerciseId) {
        if (powerView == null && EntityManager.getCurrentUser() != null) {
            powerView = SportProfileLegacyAccess.getPowerView(exerciseId);
        }
        if (powerView != null) {
            return powerView;
        } else {
            return PbSportProfileSettings.PbPowerView.POWER_VIEW_WATT;
        }
    }

    /**
     * Runs on the main thread and binds the shown laps again so they use the new FTP value.
     */
    private void updateFtp(PhysicalInformation physicalInformation) {
        functionalThresholdPower = physicalInformation.getFunctionalThresholdPower().getValue();
        // If the load finishes before the first updateLaps, nothing is bound yet and only the
        // value is stored for later binds.
        if (boundLaps != null) {
            // Best and average rows are rebound only for the pbLaps list, matching updateLaps,
            // which hides them for the other list.
            if (boundPBLaps) {
                bindBestRow(boundLaps);
                bindAverageRow(boundLaps);
            }
            bindLapRows(boundLaps);
        }
    }

    private void subscribePhysicalInformation() {
        // The local read runs on the io scheduler and the result is delivered on the main thread
        // because updateFtp touches views; on error only a log line is written, so FTP stays null
        // and getFTP keeps returning 1.
        Single.fromCallable(EntryPointAccessors.fromApplication(getContext(), PhysicalInformationProvider.class).getPhysicalInformationAdapter()::getLocalPhysicalInformation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> updateFtp(p),
                        e -> Logger.error("TrainingAnalysisLapView", "Physical information not loaded"));
    }

    private void initialize() {
        if (!inflated) {
            // The load starts before the inflater check, so it runs even when no header gets
            // created; updateFtp then finds no bound laps and binds nothing.
            subscribePhysicalInformation();
            Context context = getContext();
            powerLabel = context.getString(R.string.trainingsession_image_zone_header_power);
            speedLabel = context.getString(R.string.trainingsession_lap_speed_pace);
            // These two theme colours are shared by the header's best and average rows and by the
            // alternating lap rows.
            evenRowColor = ResourceUtils.resolveThemeAttribute(context, R.attr.chart_value_background_bright);
            oddRowColor = ResourceUtils.resolveThemeAttribute(context, R.attr.chart_value_background_dark);
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (this.inflater != null) {
                // attachToRoot is false so the header is added explicitly as the first child,
                // above every lap row added later.
                View headerView = this.inflater.inflate(R.layout.train_details_lap_view_header, this, false);
                headerHolder = new LapHeaderViews(headerView, context, evenRowColor, oddRowColor);
                addView(headerView);
                inflated = true;
                lapRowHolders = new ArrayList();
            }
        }
    }

    /**
     * Holds the header's views, found once: the title, the two-item selector, the best and average
     * summary rows and the column glyphs.
     */
    private static class LapHeaderViews {
        final TextView titleText;
        final SegmentedSelector modeSelector;
        final View bestRow;
        final TextView bestTimeText;
        final TextView bestDistanceText;
        final TextView bestHeartRateText;
        final TextView bestPowerText;
        final View averageRow;
        final TextView averageTimeText;
        final TextView averageDistanceText;
        final TextView averageHeartRateText;
        final TextView averagePowerText;
        final PolarGlyphView timeGlyph;
        final PolarGlyphView distanceGlyph;
        final PolarGlyphView heartRateGlyph;
        final PolarGlyphView powerGlyph;

        LapHeaderViews(View view, Context context, int evenRowColor, int oddRowColor) {
            titleText = view.findViewById(R.id.train_details_lap_title);
            modeSelector = view.findViewById(R.id.train_details_lap_mode_selector);
            // Index 0 gets the exercise_info_laps label and index 1 the other; updateLaps selects
            // 0 for pbLaps and 1 for polarLaps.
            modeSelector.setTwoItemsByIndex(context.getResources().getString(R.string.exercise_info_laps), context.getResources().getString(R.string.foragent_exercise_source_my_target), 0);
            // Stays hidden until updateLaps receives laps in both lists.
            modeSelector.setVisibility(GONE);
            bestRow = view.findViewById(R.id.train_details_lap_best);
            bestTimeText = bestRow.findViewById(R.id.train_details_lap_cell_time_text);
            bestDistanceText = bestRow.findViewById(R.id.train_details_lap_cell_distance_text);
            bestHeartRateText = bestRow.findViewById(R.id.train_details_lap_cell_hr_text);
            // The fourth column reuses the speed cell ids but shows power, speed or pace depending
            // on sportMode.
            bestPowerText = bestRow.findViewById(R.id.train_details_lap_cell_speed_text);
            // The best row takes the even colour and the average row the odd one, so the two
            // summary rows alternate like lap rows.
            bestTimeText.setBackgroundColor(evenRowColor);
            bestDistanceText.setBackgroundColor(evenRowColor);
            bestHeartRateText.setBackgroundColor(evenRowColor);
            bestPowerText.setBackgroundColor(evenRowColor);
            TextView numberText = bestRow.findViewById(R.id.train_details_lap_cell_number_text);
            numberText.setText(R.string.best);
            numberText.setBackgroundColor(evenRowColor);
            averageRow = view.findViewById(R.id.train_details_lap_avg);
            averageTimeText = averageRow.findViewById(R.id.train_details_lap_cell_time_text);
            averageDistanceText = averageRow.findViewById(R.id.train_details_lap_cell_distance_text);
            averageHeartRateText = averageRow.findViewById(R.id.train_details_lap_cell_hr_text);
            averagePowerText = averageRow.findViewById(R.id.train_details_lap_cell_speed_text);
            averageTimeText.setBackgroundColor(oddRowColor);
            averageDistanceText.setBackgroundColor(oddRowColor);
            averageHeartRateText.setBackgroundColor(oddRowColor);
            averagePowerText.setBackgroundColor(oddRowColor);
            TextView averageNumberText = averageRow.findViewById(R.id.train_details_lap_cell_number_text);
            averageNumberText.setText(R.string.average);
            averageNumberText.setBackgroundColor(oddRowColor);
            // The glyph row labels the columns; only powerGlyph's text changes, per mode, in
            // updateLaps.
            View glyphRow = view.findViewById(R.id.train_details_lap_header_glyphs);
            timeGlyph = glyphRow.findViewById(R.id.train_details_lap_cell_time_glyph);
            distanceGlyph = glyphRow.findViewById(R.id.train_details_lap_cell_distance_glyph);
            heartRateGlyph = glyphRow.findViewById(R.id.train_details_lap_cell_hr_glyph);
            powerGlyph = glyphRow.findViewById(R.id.train_details_lap_cell_speed_glyph);
        }
    }

    /**
     * Caches one lap row's cells so the row can be rebound without repeated view lookups.
     */
    private static class LapRowViews {
        View rowView;
        TextView lapNumberText;
        TextView lapTimeText;
        TextView lapDistanceText;
        TextView lapHeartRateText;
        TextView lapPowerText;

        LapRowViews(View view) {
            rowView = view;
            lapNumberText = view.findViewById(R.id.train_details_lap_cell_number_text);
            lapTimeText = view.findViewById(R.id.train_details_lap_cell_time_text);
            lapDistanceText = view.findViewById(R.id.train_details_lap_cell_distance_text);
            lapHeartRateText = view.findViewById(R.id.train_details_lap_cell_hr_text);
            lapPowerText = view.findViewById(R.id.train_details_lap_cell_speed_text);
            // Cleared so a fresh row shows no number until bindLapRow sets one.
            lapNumberText.setText("");
        }
    }

    /**
     * One colour goes to all five cells so the whole row reads as a single stripe.
     */
    private void setRowBackground(LapRowViews lapRowViews, int color) {
        lapRowViews.lapNumberText.setBackgroundColor(color);
        lapRowViews.lapTimeText.setBackgroundColor(color);
        lapRowViews.lapDistanceText.setBackgroundColor(color);
        lapRowViews.lapHeartRateText.setBackgroundColor(color);
        lapRowViews.lapPowerText.setBackgroundColor(color);
    }

    /**
     * Returns 1 when FTP is unknown. This avoids dividing by zero, but an FTP percentage then
     * equals watts times 100, for example 250 W shows as 25000, until updateFtp binds the rows
     * again with the loaded FTP.
     */
    private int getFTP() {
        return functionalThresholdPower != null ? functionalThresholdPower : 1;
    }

    /**
     * Each field is averaged over only the laps that carry it, so a lap missing a value adds to
     * neither the sum nor the count; a field with no contributing lap stays "-".
     */
    private void bindAverageRow(List laps) {
        String timeFieldValue = "-";
        String distanceFieldValue = "-";
        String hrFieldValue = "-";
        String powerFieldValue = "-";
        if (laps != null && laps.size() > 0) {
            long totalDuration = 0;
            int nroDurations = 0;
            float totalDistance = 0;
            int nroDistances = 0;
            int totalHr = 0;
            int nroHrs = 0;
            int totalPower = 0;
            int nroPowers = 0;
            boolean hasSpeed = false;
            // Selects whole-number or yard formatting for distance below instead of the kilometre
            // or mile format.
            boolean specialActivity = TrainingAnalysisHelper.isSpecialSport(exerciseId);
            for (int i = 0; i < laps.size(); i++) {
                if (((PbLap) laps.get(i)).getHeader().hasDuration()) {
                    totalDuration += DateTimeUtils.durationToMillis(((PbLap) laps.get(i)).getHeader().getDuration());
                    nroDurations++;
                }
                if (((PbLap) laps.get(i)).getHeader().hasDistance()) {
                    totalDistance += ((PbLap) laps.get(i)).getHeader().getDistance();
                    nroDistances++;
                }
                if (((PbLap) laps.get(i)).getStatistics().hasHeartRate()) {
                    totalHr += ((PbLap) laps.get(i)).getStatistics().getHeartRate().getAverage();
                    nroHrs++;
                }
                // Power is summed only in mode 0; in modes 1 and 2 speed is only noted as present,
                // since the average speed is later derived from total distance over total duration
                // rather than from per-lap speeds.
                if (((PbLap) laps.get(i)).getStatistics().hasPower() && sportMode == 0) {
                    totalPower += ((PbLap) laps.get(i)).getStatistics().getPower().getAverage();
                    nroPowers++;
                } else if (((PbLap) laps.get(i)).getStatistics().hasSpeed() && (sportMode == 1 || sportMode == 2)) {
                    hasSpeed = true;
                }
            }
            if (nroDurations > 0) {
                // Average lap duration in milliseconds, rounded; for example laps of 60000 and
                // 61000 ms give 60500, and the three returned parts are joined with colons.
                String[] timeComponents = DateTimeUtils.splitDurationHms(Math.round(((float) totalDuration) / nroDurations), true);
                timeFieldValue = timeComponents[0] + ":" + timeComponents[1] + ":" + timeComponents[2];
            }

            if (nroDistances > 0) {
                float average = totalDistance / nroDistances;
                if (specialActivity) {
                    if (swimmingUnits != null) {
                        if (swimmingUnits == PbSportProfileSettings.PbSwimmingUnits.SWIMMING_YARDS) {
                            distanceFieldValue = UnitConverter.formatYardsFloat(average);
                        } else {
                            // The cast truncates toward zero, so for example 37.8 shows as 37.
                            distanceFieldValue = String.format("%d", (long) average);
                        }
                    } else {
                        if (useImperialUnits) {
                            distanceFieldValue = UnitConverter.formatYardsFloat(average);
                        } else {
                            distanceFieldValue = String.format("%d", (long) average);
                        }
                    }
                } else {
                    if (TrainingAnalysisHelper.isSwimmingSport(exerciseId)) {
                        distanceFieldValue = TrainingAnalysisHelper.formatSwimmingDistance(average, poolUnits).first;
                    } else {
                        if (useImperialUnits) {
                            // Distance is divided by 1000 before converting or formatting, so 1500
                            // shows as 1.50; String.format uses the default locale, so the decimal
                            // separator can vary.
                            distanceFieldValue = String.format("%.2f", UnitConverter.toMiles(average / 1000));
                        } else {
                            distanceFieldValue = String.format("%.2f", average / 1000);
                        }
                    }
                }
            }

            if (nroHrs > 0) {
                // For example, lap averages of 140 and 145 give 142.5, which rounds to 143.
                hrFieldValue = Integer.toString(Math.round(((float) totalHr) / nroHrs));
            }

            if (nroPowers > 0 && sportMode == 0) {
                float averagePower = ((float) totalPower) / nroPowers;
                PbPowerView view = loadPowerView(exerciseId);
                if (view == PbPowerView.POWER_VIEW_FTP_PERCENT) {
                    // Rounded to a whole percent; for example a 245 W average with a 250 W FTP
                    // gives 98.
                    powerFieldValue = Integer.toString(Math.round((averagePower / getFTP()) * 100.0f));
                } else if (view == PbPowerView.POWER_VIEW_WATT_PER_KG) {
                    powerFieldValue = String.format("%.2f", averagePower / bodyWeight);
                } else {
                    powerFieldValue = Integer.toString(Math.round(averagePower));
                }
            } else if (totalDuration > 0 && hasSpeed) {
                // Distance per millisecond times 3600: 1000 over 300000 ms gives 12, which is km/h
                // when distances are in metres; the two totals cover only the laps that had
                // distance or duration respectively.
                powerFieldValue = TrainingAnalysisHelperKotlin.formatSpeedPace(
                        ((totalDistance / totalDuration) * 3600),
                        exerciseId,
                        useImperialUnits,
                        sportMode == 2,
                        swimmingUnits,
                        poolUnits);
            }
        }
        headerHolder.averageTimeText.setText(timeFieldValue);
        headerHolder.averageDistanceText.setText(distanceFieldValue);
        headerHolder.averageHeartRateText.setText(hrFieldValue);
        headerHolder.averagePowerText.setText(powerFieldValue);
        // The row is shown even when every field is "-", as with an empty list.
        headerHolder.averageRow.setVisibility(VISIBLE);
    }

    /**
     * Best means the shortest duration and the largest distance, heart rate, power or speed;
     * fields are read without presence checks, so an absent value is read as the protobuf default
     * and counts only if it beats the current best.
     */
    private void bindBestRow(List laps) {
        String timeFieldValue = "-";
        String distanceFieldValue = "-";
        String hrFieldValue = "-";
        String powerSpeedPace = "-";
        if (laps != null && laps.size() > 0) {
            // Sentinel that the first counted lap replaces; if every lap is skipped it remains and
            // is reset to 0 below, which leaves the time cell as "-".
            long bestDuration = Integer.MAX_VALUE;
            float bestDistance = 0;
            int bestHr = 0;
            int bestPower = 0;
            float bestSpeed = 0;
            boolean specialActivity = TrainingAnalysisHelper.isSpecialSport(exerciseId);
            for (int i = 0; i < laps.size(); i++) {
                long lapDuration = DateTimeUtils.durationToMillis(((PbLap) laps.get(i)).getHeader().getDuration());
                if (lapDuration < 1000) {
                    continue; // exclude laps of less than 1 second
                }
                // Laps skipped above contribute to none of the maxima, not only to duration.
                if (lapDuration < bestDuration) {
                    bestDuration = lapDuration;
                }
                if (((PbLap) laps.get(i)).getHeader().getDistance() > bestDistance) {
                    bestDistance = ((PbLap) laps.get(i)).getHeader().getDistance();
                }
                if (((PbLap) laps.get(i)).getStatistics().getHeartRate().getAverage() > bestHr) {
                    bestHr = ((PbLap) laps.get(i)).getStatistics().getHeartRate().getAverage();
                }
                // Mode 0 tracks power; every other mode, not just 1 and 2, tracks speed.
                if (sportMode == 0) {
                    if (((PbLap) laps.get(i)).getStatistics().getPower().getAverage() > bestPower) {
                        bestPower = ((PbLap) laps.get(i)).getStatistics().getPower().getAverage();
                    }
                } else {
                    if (((PbLap) laps.get(i)).getStatistics().getSpeed().getAverage() > bestSpeed) {
                        bestSpeed = ((PbLap) laps.get(i)).getStatistics().getSpeed().getAverage();
                    }
                }
            }
            if (bestDuration == Integer.MAX_VALUE) {
                bestDuration = 0;
            }
            if (bestDuration != 0) {
                String[] timeComponents = DateTimeUtils.splitDurationHms(bestDuration, true);
                timeFieldValue = timeComponents[0] + ":" + timeComponents[1] + ":" + timeComponents[2];
            }

            // A zero maximum is treated as missing and leaves "-".
            if (bestDistance != 0) {
                if (specialActivity) {
                    if (swimmingUnits != null) {
                        if (swimmingUnits == PbSportProfileSettings.PbSwimmingUnits.SWIMMING_YARDS) {
                            distanceFieldValue = UnitConverter.formatYardsFloat(bestDistance);
                        } else
                            distanceFieldValue = String.format("%d", (long) bestDistance);
                    } else {
                        if (useImperialUnits) {
                            distanceFieldValue = UnitConverter.formatYardsFloat(bestDistance);
                        } else
                            distanceFieldValue = String.format("%d", (long) bestDistance);
                    }
                } else {
                    if (TrainingAnalysisHelper.isSwimmingSport(exerciseId)) {
                        distanceFieldValue = TrainingAnalysisHelper.formatSwimmingDistance(bestDistance, poolUnits).first;
                    } else {
                        if (useImperialUnits) {
                            distanceFieldValue = String.format("%.2f", UnitConverter.toMiles(bestDistance / 1000));
                        } else {
                            distanceFieldValue = String.format("%.2f", bestDistance / 1000);
                        }
                    }
                }
            }

            if (bestHr != 0) {
                hrFieldValue = Integer.toString(bestHr);
            }

            if (sportMode == 0) {
                if (bestPower != 0) {
                    PbPowerView view = loadPowerView(exerciseId);
                    if (view == PbPowerView.POWER_VIEW_FTP_PERCENT) {
                        // Truncated rather than rounded; for example 249 W against a 250 W FTP
                        // gives 99.6, shown as 99.
                        powerSpeedPace = Integer.toString((int) (((float) bestPower / getFTP()) * 100.0f));
                    } else if (view == PbPowerView.POWER_VIEW_WATT_PER_KG) {
                        powerSpeedPace = String.format("%.2f", (float) bestPower / bodyWeight);
                    } else {
                        powerSpeedPace = Integer.toString(bestPower);
                    }
                }
            } else if (bestSpeed != 0) {
                // The highest per-lap average speed is formatted directly, with no derivation from
                // distance over time.
                powerSpeedPace = TrainingAnalysisHelperKotlin.formatSpeedPace(bestSpeed, exerciseId, useImperialUnits, sportMode == 2, swimmingUnits, poolUnits);
            }
        }
        headerHolder.bestTimeText.setText(timeFieldValue);
        headerHolder.bestDistanceText.setText(distanceFieldValue);
        headerHolder.bestHeartRateText.setText(hrFieldValue);
        headerHolder.bestPowerText.setText(powerSpeedPace);
        headerHolder.bestRow.setVisibility(VISIBLE);
    }

    /**
     * Fills one row from a single lap with the same unit rules as the summary rows; each cell is
     * set only when the lap carries that value, otherwise it shows "-". lapNumber is 1-based.
     */
    private void bindLapRow(LapRowViews lapRowViews, PbLap pbLap, int lapNumber) {
        lapRowViews.lapNumberText.setText(Integer.toString(lapNumber));
        String timeFieldValue = "-";
        String distanceFieldValue = "-";
        String hrFieldValue = "-";
        String powerSpeedPace = "-";
        if (pbLap.getHeader().hasDuration()) {
            String[] timeComponents = DateTimeUtils.splitDurationHms(DateTimeUtils.durationToMillis(pbLap.getHeader().getDuration()), true);
            timeFieldValue = timeComponents[0] + ":" + timeComponents[1] + ":" + timeComponents[2];
        }
        if (pbLap.getHeader().hasDistance()) {
            float lapLength = pbLap.getHeader().getDistance();
            if (TrainingAnalysisHelper.isSpecialSport(exerciseId)) {
                if (swimmingUnits != null) {
                    if (swimmingUnits == PbSportProfileSettings.PbSwimmingUnits.SWIMMING_YARDS) {
                        distanceFieldValue = UnitConverter.formatYardsFloat(lapLength);
                    } else {
                        distanceFieldValue = String.format("%d", (long) lapLength);
                    }
                } else {
                    if (useImperialUnits) {
                        distanceFieldValue = UnitConverter.formatYardsFloat(lapLength);
                    } else {
                        distanceFieldValue = String.format("%d", (long) lapLength);
                    }
                }
            } else {
                if (TrainingAnalysisHelper.isSwimmingSport(exerciseId)) {
                    // Only the first element of the returned pair is displayed.
                    Pair<String, String> formattedDuration = TrainingAnalysisHelper.formatSwimmingDistance(lapLength, poolUnits);
                    distanceFieldValue = formattedDuration.first;
                } else {
                    if (useImperialUnits) {
                        distanceFieldValue = String.format("%.2f", UnitConverter.toMiles(lapLength / 1000));
                    } else {
                        distanceFieldValue = String.format("%.2f", lapLength / 1000);
                    }
                }
            }
        }
        if (pbLap.getStatistics().hasHeartRate()) {
            hrFieldValue = Integer.toString(pbLap.getStatistics().getHeartRate().getAverage());
        }
        // Power shows only in mode 0 and speed or pace in any other mode; a lap with power in a
        // non-zero mode falls through to the speed check.
        if (pbLap.getStatistics().hasPower() && sportMode == 0) {
            int power = pbLap.getStatistics().getPower().getAverage();
            PbPowerView view = loadPowerView(exerciseId);
            if (view == PbPowerView.POWER_VIEW_FTP_PERCENT) {
                // For example, 200 W with a 250 W FTP gives 80.
                int ftpPercentage = Math.round(((float) power / getFTP()) * 100.0f);
                powerSpeedPace = Integer.toString(ftpPercentage);
            } else if (view == PbPowerView.POWER_VIEW_WATT_PER_KG) {
                powerSpeedPace = String.format("%.2f", (float) power / bodyWeight);
            } else {
                powerSpeedPace = Integer.toString(power);
            }
        } else if (pbLap.getStatistics().hasSpeed() && sportMode != 0) {
            powerSpeedPace = TrainingAnalysisHelperKotlin.formatSpeedPace(pbLap.getStatistics().getSpeed().getAverage(), exerciseId, useImperialUnits, sportMode == 2, swimmingUnits, poolUnits);
        }
        lapRowViews.lapTimeText.setText(timeFieldValue);
        lapRowViews.lapDistanceText.setText(distanceFieldValue);
        lapRowViews.lapHeartRateText.setText(hrFieldValue);
        lapRowViews.lapPowerText.setText(powerSpeedPace);
    }

    /**
     * Expects the pool to hold at least as many rows as laps, which updateLaps ensures by growing
     * it first; otherwise it logs and binds nothing.
     */
    private void bindLapRows(List laps) {
        int counter;
        if (laps.size() <= lapRowHolders.size()) {
            for (counter = 0; counter < laps.size(); counter++) {
                LapRowViews lapRowViews = (LapRowViews) lapRowHolders.get(counter);
                // The first lap (counter 0) takes the even colour, continuing the stripes after
                // the average row's odd colour.
                int rowBackground = (counter % 2 == 0) ? evenRowColor : oddRowColor;
                setRowBackground(lapRowViews, rowBackground);
                // Displayed lap numbers start at 1.
                bindLapRow(lapRowViews, (PbLap) laps.get(counter), counter+1);
                lapRowViews.rowView.setVisibility(VISIBLE);
            }
            // Rows left over from a longer earlier list are hidden, not removed, so they can be
            // reused.
            for (int i = counter; i < lapRowHolders.size(); i++) {
                ((LapRowViews) lapRowHolders.get(i)).rowView.setVisibility(GONE);
            }
        } else {
            Logger.error("TrainingAnalysisLapView", "Not enough view holders");
        }
    }

    /**
     * Does nothing when the listener is null or the header was never inflated; the listener is
     * attached before position is selected.
     */
    public void setSegmentListener(SegmentedSelector.OnValueChangedListener listener, int position) {
        if (listener != null && headerHolder != null) {
            headerHolder.modeSelector.setOnValueChangedListener(listener);
            headerHolder.modeSelector.setSelectedItem(position);
        }
    }

    /**
     * Hides the view and keeps all stored settings when inflation failed, either list is null, or
     * both lists are empty; otherwise the settings below are stored first because every bind
     * method reads them.
     */
    public void updateLaps(List polarLaps, List pbLaps, PbSwimmingPoolUnits swimmingPoolUnits, PbSportProfileSettings.PbSwimmingUnits swimmingUnits, boolean showPBLaps, boolean useImperial, int mode, long exerciseId, float weight) {
        if (lapRowHolders == null || inflater == null || polarLaps == null || pbLaps == null || (pbLaps.size() <= 0 && polarLaps.size() <= 0)) {
            setVisibility(GONE);
            return;
        }

        useImperialUnits = useImperial;
        sportMode = mode;
        this.exerciseId = exerciseId;
        bodyWeight = weight;
        this.swimmingUnits = swimmingUnits;
        this.poolUnits = swimmingPoolUnits;

        // The pool is sized to the longer list so switching between the two lists never needs more
        // rows; for example 5 and 8 laps with 3 existing rows adds 5.
        int nroHolders = Math.max(polarLaps.size(), pbLaps.size());
        if (nroHolders > lapRowHolders.size()) {
            for (int i = 0, nroLaps = nroHolders - lapRowHolders.size(); i < nroLaps; i++) {
                View view = inflater.inflate(R.layout.train_details_lap_view_cell, this, false);
                lapRowHolders.add(new LapRowViews(view));
                addView(view);
            }
        } else {
            Logger.debug("TrainingAnalysisLapView", "Use old view holders");
        }

        // The selector appears only when both lists have laps; showPBLaps selects index 0,
        // otherwise index 1.
        if (polarLaps.size() > 0 && pbLaps.size() > 0) {
            headerHolder.modeSelector.setVisibility(VISIBLE);
            headerHolder.modeSelector.setSelectedItem(showPBLaps ? 0 : 1);
            headerHolder.titleText.setText(R.string.train_details_heading_laps);
        } else {
            headerHolder.modeSelector.setVisibility(GONE);
            // With only one non-empty list, the title names whichever list that is.
            headerHolder.titleText.setText(polarLaps.size() > 0 ? R.string.foragent_exercise_source_my_target : R.string.exercise_info_laps);
        }
        // The column glyph shows the power label in mode 0 and the speed/pace label otherwise.
        headerHolder.powerGlyph.setGlyph(mode == 0 ? powerLabel : speedLabel);

        // Takes pbLaps when showPBLaps is true and it is non-empty, polarLaps when showPBLaps is
        // false and it is non-empty, else null; an empty requested list hides the whole view even
        // if the other list has laps.
        List laps = showPBLaps && pbLaps.size() > 0 ? pbLaps : !showPBLaps && polarLaps.size() > 0 ? polarLaps : null;
        // Stored before binding so that a later FTP arrival rebinds this same list.
        boundLaps = laps;
        boundPBLaps = showPBLaps;
        if (laps != null) {
            // Summary rows are computed only for pbLaps; for polarLaps they are hidden.
            if (showPBLaps) {
                bindBestRow(laps);
                bindAverageRow(laps);
            } else {
                headerHolder.bestRow.setVisibility(GONE);
                headerHolder.averageRow.setVisibility(GONE);
            }
            bindLapRows(laps);
            setVisibility(VISIBLE);
        } else {
            Logger.debug("TrainingAnalysisLapView", "Hide lap view");
            setVisibility(GONE);
        }
    }
}
