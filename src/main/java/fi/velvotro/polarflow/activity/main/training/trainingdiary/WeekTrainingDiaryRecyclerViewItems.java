/*
 * Builds the row models for a week view of a training diary. Each nested class turns one source
 * record into display-ready strings and numbers when it is constructed: a planned target, a
 * recorded session or snapshot, a fitness, orthostatic, jump, ECG or SpO2 measurement, a week of
 * cardio-load statuses, a season, or a date or marker row. Every model carries an integer view
 * type from the TYPE_ constants, and the rows drawn like sessions also carry a SUB_TYPE_ constant.
 * Shared dependencies come from the DiaryServices entry point, resolved once from the application
 * context, and DiaryItemComparator orders a mixed list by date-time, falling back to view type.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import android.content.res.Resources;
import android.content.res.TypedArray;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.activity.main.training.tests.JumpTestDataUtils;
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingLoadUtils;
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingLoadView;
import fi.velvotro.polarflow.core.remoteconfig.FeatureStatusProvider;
import fi.velvotro.polarflow.core.utils.DurationFormatter;
import fi.velvotro.polarflow.data.atp.AtpRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.cardioload_data.DailyCardioLoadStatus;
import fi.velvotro.polarflow.data.jumptest.JumpTestLocalReference;
import fi.velvotro.polarflow.data.jumptest.JumpTestType;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestLocalReference;
import fi.velvotro.polarflow.data.seasonplanning.SeasonPlanningItem;
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionUtilsKt;
import fi.velvotro.polarflow.data.trainingsession_data.legacy.ExerciseInterface;
import fi.velvotro.polarflow.data.trainingsession_data.legacy.TrainingSessionInterface;
import fi.velvotro.polarflow.data.trainingsession_data.perioddata.PerformanceTestType;
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTarget;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetProtoUtils;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.models.atp.TargetCategoryData;
import fi.velvotro.polarflow.models.atp.TrainingProgramWeekProgress;
import fi.velvotro.polarflow.models.cardioload.CardioLoadValidity;
import fi.velvotro.polarflow.models.ecg.EcgListData;
import fi.velvotro.polarflow.models.favourites.TargetUiValues;
import fi.velvotro.polarflow.models.favourites.favouriteslibrary.TrainingTargetHelper;
import fi.velvotro.polarflow.models.fitnesstest.FitnessTestResultData;
import fi.velvotro.polarflow.models.fitnesstest.FitnessTestUIReference;
import fi.velvotro.polarflow.models.spo2.Spo2ListData;
import fi.velvotro.polarflow.models.sports.SportReference;
import fi.velvotro.polarflow.models.sync.PolarFeatureType;
import fi.velvotro.polarflow.data.trainingsession.CyclingPerformanceTest;
import fi.velvotro.polarflow.models.trainingsession.RunningPerformanceTest;
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot;
import fi.velvotro.polarflow.models.trainingsession.WalkingPerformanceTest;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarflow.view.custom.IconFont;
import fi.velvotro.polarmathadt.ExerciseDataCalculator;
import fi.velvotro.polarmathadt.UserData;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model.RecoveryStatus;
import fi.velvotro.remote.representation.protobuf.ExerciseSamples;
import fi.velvotro.remote.representation.protobuf.ExerciseTargetInfo;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.Training;
import fi.velvotro.remote.representation.protobuf.TrainingSession;
import fi.velvotro.remote.representation.protobuf.Types;

import dagger.hilt.android.EntryPointAccessors;
import providers.ExerciseCalcProvider;
import timeutil.AppComponent;
import timeutil.DateFormatter;
import timeutil.DateTimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.base.AbstractPartial;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public abstract class WeekTrainingDiaryRecyclerViewItems {
    /**
     * Indexed by the SUB_TYPE_ constants 0 to 6 below, so the order of names must match their
     * values; typeName reads it.
     */
    private static final String[] SUB_TYPE_NAMES = {"TRAINING_SESSION", "TRAINING_TARGET", "FITNESS_TEST", "ORTHOSTATIC_TEST", "JUMP_TEST", "ECG", "SPO2"};
    /**
     * Resolved when this class is first initialised, so BaseApplication.context must already be
     * set by then; every constructor that calls getServices shares this one instance.
     */
    private static final DiaryServices services = EntryPointAccessors.fromApplication(BaseApplication.context, DiaryServices.class);

    // Item view types
    static final int TYPE_DAY_SELECTOR = 1;
    /**
     * View type values are distinct. Besides choosing the row layout, DiaryItemComparator uses
     * them as the tie-breaker, so at equal times a lower number sorts first: a flagged cardio-load
     * day (6) comes before a session at the same midnight (7).
     */
    static final int TYPE_ATP_WEEK_PROGRESS = 5;
    static final int TYPE_DATE_HEADER_ITEM = 9;
    static final int TYPE_SEASON_ITEM = 3;
    static final int TYPE_FLAG_ITEM = 2;
    static final int TYPE_CARDIO_LOAD_WEEK_ITEM = 4;
    static final int TYPE_CARDIO_LOAD_FLAGGED_ITEM = 6;
    static final int TYPE_TRAINING_SESSION_ITEM = 7;
    static final int TYPE_MARKER_ITEM = 8;

    // Sub types of training session items
    static final int SUB_TYPE_TRAINING_SESSION = 0;
    /**
     * Sub-types tell apart rows that share TYPE_TRAINING_SESSION_ITEM, and they take part in
     * BaseDiaryItem equality and hashing.
     */
    static final int SUB_TYPE_TRAINING_TARGET = 1;
    static final int SUB_TYPE_FITNESS_TEST = 2;
    static final int SUB_TYPE_ORTHOSTATIC_TEST = 3;
    static final int SUB_TYPE_JUMP_TEST = 4;
    static final int SUB_TYPE_ECG_TEST = 5;
    static final int SUB_TYPE_SPO2_TEST = 6;

    static DiaryServices getServices() {
        return services;
    }

    /**
     * Maps a value from 0 to 6 to its SUB_TYPE_NAMES entry, so 4 gives JUMP_TEST; any other value,
     * negatives included, returns the placeholder text instead of throwing.
     */
    public static String typeName(int viewType) {
        return (viewType >= 0 && viewType < SUB_TYPE_NAMES.length) ? SUB_TYPE_NAMES[viewType] : "???";
    }

    public interface DiaryServices {
        AtpRepositoryCoroutineJavaAdapter getAtpRepository();

        FeatureStatusProvider getFeatureStatusProvider();

        SportCoroutineAdapter getSportCoroutineAdapter();

        UserPreferencesObserver getUserPreferencesObserver();

        PhysicalInformationCoroutineJavaAdapter getPhysicalInformationAdapter();

        TrainingTargetHelper getTargetHelper();
    }

    /**
     * Day selector for weekly training diary overview
     */
    public static class DaySelectorItem extends DiaryItem {
        /**
         * Four independent seven-slot flag sets, one per DayItemType, indexed 0 to 6 by day; all
         * slots start false.
         */
        private boolean[] dayItemFlags = new boolean[7];
        private boolean[] testDays = new boolean[7];
        private boolean[] trainingDays = new boolean[7];
        private boolean[] otherDays = new boolean[7];

        /**
         * Enum to specify how the daily item needs to be updated,
         * since the selector has more than one type of indicators
         */
        public enum DayItemType {
            TEST,
            TRAINING,
            OTHER,
            DAY_ITEM
        }

        public DaySelectorItem() {
            super(TYPE_DAY_SELECTOR);
        }

        /**
         * Guards setDayArray: a null array fails with NullPointerException and any length other
         * than 7 with IllegalArgumentException, so the index checks elsewhere can rely on exactly
         * seven slots.
         */
        private void checkSize(boolean[] array) {
            Objects.requireNonNull(array);
            if (array.length != 7) {
                throw new IllegalArgumentException("Incorrect array size: " + array.length);
            }
        }

        /**
         * Picks the array by type. DAY_ITEM and a null type both fall through to dayItemFlags,
         * because equals on an enum constant returns false for null. An index outside 0 to 6
         * returns false rather than throwing.
         */
        public boolean isDaySelected(DayItemType type, int dayIndex) {
            if ((dayIndex >= 0) && (dayIndex <= 6)) {
                if (DayItemType.TEST.equals(type)) {
                    return testDays[dayIndex];
                } else if (DayItemType.TRAINING.equals(type)) {
                    return trainingDays[dayIndex];
                } else if (DayItemType.OTHER.equals(type)) {
                    return otherDays[dayIndex];
                }
                return dayItemFlags[dayIndex];
            }
            return false;
        }

        /**
         * Uses the same type routing as isDaySelected; an index outside 0 to 6 is silently
         * ignored, so setting day 7 changes nothing.
         */
        public void setDaySelected(DayItemType type, int dayIndex, boolean selected) {
            if ((dayIndex >= 0) && (dayIndex < 7)) {
                if (DayItemType.TEST.equals(type)) {
                    testDays[dayIndex] = selected;
                } else if (DayItemType.TRAINING.equals(type)) {
                    trainingDays[dayIndex] = selected;
                } else if (DayItemType.OTHER.equals(type)) {
                    otherDays[dayIndex] = selected;
                } else {
                    dayItemFlags[dayIndex] = selected;
                }
            }
        }

        /**
         * Replaces the whole array for the type by storing the caller's reference, so later writes
         * the caller makes to that array show up in this item. The size check runs first, so a bad
         * array never replaces a valid one.
         */
        public void setDayArray(DayItemType type, boolean[] array) {
            checkSize(array);
            if (DayItemType.TEST.equals(type)) {
                testDays = array;
            } else if (DayItemType.TRAINING.equals(type)) {
                trainingDays = array;
            } else if (DayItemType.OTHER.equals(type)) {
                otherDays = array;
            } else {
                dayItemFlags = array;
            }
        }
    }

    /**
     * Common state for rows of TYPE_TRAINING_SESSION_ITEM. Subclasses fill the public display
     * fields in their constructors, and timeMillis together with subType defines identity.
     */
    static public abstract class BaseDiaryItem extends DiaryItem {
        public long timeMillis;
        public LocalDateTime localDateTime;
        public String title;
        public String timeText = "";
        public String categoryLabel;
        /**
         * Raw date-time text kept alongside the formatted fields; it stays null unless a subclass
         * constructor sets it.
         */
        String dateString = null;
        /**
         * -1 marks an item without an ecosystem id; TrainingTargetItem and the snapshot-based
         * session constructor overwrite it.
         */
        long ecosystemId = -1L;
        /**
         * Only TrainingTargetItem sets this, to true when the target's external source is anything
         * other than TRAINING_PEAKS.
         */
        boolean notTrainingPeaks = false;
        /**
         * Each instance fetches its own formatter from the application entry point; the three
         * format helpers below only delegate to it.
         */
        private final DateFormatter timeFormatter = EntryPointAccessors.fromApplication(BaseApplication.context, AppComponent.class).dateFormatter();
        public final int subType;

        public BaseDiaryItem(int type, int subType) {
            super(type);
            this.subType = subType;
        }

        String formatDate(long epochTime) {
            return timeFormatter.formatDate(epochTime);
        }

        String formatTimeOfDay(long epochTime) {
            return timeFormatter.formatTimeOfDay(epochTime);
        }

        String formatProtoTime(Types.PbLocalDateTime time) {
            return timeFormatter.formatProtoTime(time);
        }

        /**
         * Two rows are equal when they are the same concrete class with the same timeMillis and
         * subType. Titles and all other text are ignored, so two items built for the same time and
         * sub-type compare equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            BaseDiaryItem that = (BaseDiaryItem) o;

            if (timeMillis != that.timeMillis) return false;
            return subType == that.subType;

        }

        @Override
        public int hashCode() {
            // Folds the 64-bit time into 32 bits by XOR of its halves, as Long.hashCode does, then
            // mixes in subType. For example, timeMillis 0x100000002 folds to 3, and subType 0 then
            // gives 31 * 3 + 0 = 93.
            int result = (int) (timeMillis ^ (timeMillis >>> 32));
            result = 31 * result + subType;
            return result;
        }
    }

    //The base item contained in every item
    static abstract public class DiaryItem {
        /**
         * View type, chosen by the subclass or, for the date items, by the caller; equality,
         * hashing and the comparator all read it.
         */
        public final int type;

        public DiaryItem(int type) {
            this.type = type;
        }

        /**
         * The base identity compares only class and view type, so two items of a class that does
         * not override this are equal whenever their types match. BaseDiaryItem overrides both
         * methods for finer identity.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DiaryItem diaryItem = (DiaryItem) o;

            return type == diaryItem.type;
        }

        @Override
        public int hashCode() {
            return type;
        }
    }

    /**
     * Training target for weekly training diary overview
     */
    public static class TrainingTargetItem extends BaseDiaryItem {
        String valueText;
        boolean hasTrainingProgram = false;
        /**
         * Copied from the parsed TargetUiValues, together with its colour.
         */
        int sessionResultType;
        int sessionResultTypeColor;

        public TrainingTargetItem(TrainingSessionTarget target, boolean imperial) {
            super(TYPE_TRAINING_SESSION_ITEM, SUB_TYPE_TRAINING_TARGET);

            String value = "";
            String sport = "";

            fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget proto = target.getTrainingSessionTargetProto().getProto();
            // The id is assigned before the null check, so a target without a proto still has
            // identity for equals and hashCode. Every other field then keeps its default and
            // localDateTime stays null, so the comparator orders such an item by type alone.
            timeMillis = target.getId();

            if (proto == null) {
                return;
            }

            TargetCategoryData atpTargetCategoryData = null;

            // An absent or empty ecosystem id skips the ATP lookup, while a non-numeric one makes
            // Long.parseLong throw NumberFormatException out of the constructor. ATP category data
            // is fetched only when the ADAPTIVE_TRAINING_PROGRAM feature may be shown.
            if ((target.getEcosystemId() != null) && !target.getEcosystemId().isEmpty()) {
                ecosystemId = Long.parseLong(target.getEcosystemId());
                if (getServices().getFeatureStatusProvider().canBeShownToUserBlocking(PolarFeatureType.ADAPTIVE_TRAINING_PROGRAM)) {
                    atpTargetCategoryData = getServices().getAtpRepository().getAtpTargetCategoryData(ecosystemId);
                }
            }

            // Either the legacy program id field in the proto or ATP data found above marks the
            // target as part of a training program.
            if (proto.hasOBSOLETETrainingProgramId() || atpTargetCategoryData != null) {
                hasTrainingProgram = true;
            }

            Integer sportId = null;

            // The sport comes from the target itself, or else from its first exercise target; with
            // neither, -1 is passed to the sport lookup.
            if (proto.hasSportId()) {
                sportId = (int) proto.getSportId().getValue();
            } else if (proto.getExerciseTargetCount() > 0) {
                sportId = (int) proto.getExerciseTarget(0).getSportId().getValue();
            }

            SportReference sportRef = getServices().getSportCoroutineAdapter().getSport(sportId != null ? sportId : -1);

            if (proto.getName().getText().equals("")) {
                title = "";
            } else {
                title = proto.getName().getText();
            }

            // timeText and localDateTime both derive from the proto start time, so the shown text
            // and the sort key agree.
            timeText = formatProtoTime(proto.getStartTime());
            localDateTime = DateTimeUtils.toLocalDateTime(proto.getStartTime());

            // The sport icon is used only when there is at least one exercise target and the sport
            // reference is valid; every other case shows icon code 16.
            if (proto.getExerciseTargetList().size() >= 1) {
                if (sportRef.isValidSportId()) //Check for valid sport reference
                {
                    sport = IconFont.codeToSymbolString(sportRef.getSportId());
                } else {
                    sport = IconFont.codeToSymbolString(16);
                }
            } else {
                sport = IconFont.codeToSymbolString(16);
            }
            categoryLabel = sport;

            // The helper turns the proto into display values using the imperial flag and any ATP
            // category data, returning the value text plus an optional unit resource, result type
            // and colour.
            TargetUiValues uiValues = getServices().getTargetHelper().parseTargetStrings(proto, null, imperial, null, atpTargetCategoryData);

            value = uiValues.getValue();

            // A positive resource id means a unit exists. Its string is appended directly to the
            // value, with no space added here.
            if (uiValues.getUnitResourceId() > 0) {
                value += BaseApplication.context.getString(uiValues.getUnitResourceId());
            }

            // Any external source other than TRAINING_PEAKS sets notTrainingPeaks; a
            // TRAINING_PEAKS target leaves it false.
            TrainingSessionTargetProtoUtils.ExternalSourceTarget source = TrainingSessionTargetProtoUtils.getExternalSourceTargetFromProto(proto);
            if (source != TrainingSessionTargetProtoUtils.ExternalSourceTarget.TRAINING_PEAKS) {
                notTrainingPeaks = true;
            }

            valueText = value;
            sessionResultType = uiValues.getSessionResultType();
            sessionResultTypeColor = uiValues.getSessionResultTypeColor();
        }
    }

    /**
     * Training session for weekly training diary overview
     */
    public static class TrainingSessionItem extends BaseDiaryItem {
        String modelName;
        String durationText;
        PerformanceTestType performanceTestType;
        /**
         * Cardio-load interpretation level, -1 until set; the proto-based constructor fills it
         * only when detailed training load is enabled and the view supports it.
         */
        int trainingLoadLevel;
        int vo2Max;
        int ftp;
        String runningTestCategory;
        String walkingTestCategory;
        int walkingFitnessClass;
        /**
         * Chart style for the load; both constructors may replace the value passed in with NONE
         * when there is no meaningful load.
         */
        TrainingLoadView trainingLoadView;
        boolean linkShared;
        String targetLabel;
        String trainingLoadText;

        /**
         * Builds a row from a full session record. Fields first get neutral defaults (-1 numbers,
         * null texts, NONE types). Sport, target label, title, duration and training load are then
         * derived from the session proto and its exercises, and performance-test data is applied
         * last.
         */
        public TrainingSessionItem(TrainingSessionInterface session, UserData userData, DurationFormatter durationFormatter,
                                   boolean trainingLoadEnabled, boolean trainingLoadDetailedInfoEnabled, TrainingLoadView trainingLoadView) {
            super(TYPE_TRAINING_SESSION_ITEM, SUB_TYPE_TRAINING_SESSION);
            modelName = null;
            targetLabel = null;
            performanceTestType = PerformanceTestType.NONE;
            trainingLoadLevel = -1;
            vo2Max = -1;
            ftp = -1;
            runningTestCategory = null;
            walkingTestCategory = null;
            walkingFitnessClass = -1;
            this.trainingLoadView = TrainingLoadView.NONE;
            dateString = session.getDateTimeString();
            // Parses the session's date-time string. Identity is set before the deleted check, so
            // a deleted session still yields an item with only timeMillis and dateString filled
            // and trainingLoadView NONE.
            timeMillis = new DateTime(session.getDateTimeString()).getMillis();

            if (session.isDeleted()) {
                return;
            }

            // The caller's view choice applies only to sessions that are not deleted, and it may
            // still be reset to NONE below.
            this.trainingLoadView = trainingLoadView;
            TrainingSession.PbTrainingSession sessionProto = session.getTrainingSessionProto();
            linkShared = session.isLinkShared();

            int sportId = -1;
            Types.PbExerciseTargetType targetTypeProto = null;

            // The sport comes from the session proto, or failing that from the first exercise.
            // Target labels are worked out only in that second case, so a session whose proto has
            // a sport never gets a targetLabel.
            if (sessionProto.hasSport()) {
                sportId = (int) sessionProto.getSport().getValue();
            } else if (session.getExercises().size() > 0) {
                sportId = (int) session.getExercises().get(0).getBaseProto().getSport().getValue();
                ExerciseTargetInfo.PbExerciseTargetInfo targetProto = null;
                fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbExerciseTarget planTarget = null;
                // The exercise's own target info wins; the first exercise target of the planned
                // session target is used only when the exercise has none.
                if (session.getExercises().get(0).getTargetInfoProto() != null) {
                    targetProto = session.getExercises().get(0).getTargetInfoProto();
                    if (targetProto != null && targetProto.getTargetType() != null) {
                        targetTypeProto = targetProto.getTargetType();
                    }
                } else if ((session.getTrainingSessionTarget() != null) && (session.getTrainingSessionTarget().getExerciseTargetCount() > 0) && (session.getTrainingSessionTarget().getExerciseTarget(0) != null)) {
                    planTarget = session.getTrainingSessionTarget().getExerciseTarget(0);
                    targetTypeProto = planTarget.getTargetType();
                }

                // Chooses the label by target type. Volume targets pick by duration, distance or
                // calories and leave targetLabel null for any other volume kind; target types not
                // matched here get the same label as strength training.
                if (targetTypeProto != null) {
                    if (targetTypeProto == Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_VOLUME) {
                        Structures.PbVolumeTarget.PbVolymeTargetType volumeTargetTypeProto;
                        // targetProto is non-null here exactly when the type came from the
                        // exercise's target info, so the volume details are read from the same
                        // source as the type.
                        if (targetProto != null) {
                            volumeTargetTypeProto = targetProto.getVolumeTarget().getTargetType();
                        } else {
                            volumeTargetTypeProto = planTarget.getVolumeTarget().getTargetType();
                        }
                        if (volumeTargetTypeProto == Structures.PbVolumeTarget.PbVolymeTargetType.VOLUME_TARGET_TYPE_DURATION) {
                            targetLabel = BaseApplication.context.getString(2131953094);
                        } else if (volumeTargetTypeProto == Structures.PbVolumeTarget.PbVolymeTargetType.VOLUME_TARGET_TYPE_DISTANCE) {
                            targetLabel = BaseApplication.context.getString(2131953091);
                        } else if (volumeTargetTypeProto == Structures.PbVolumeTarget.PbVolymeTargetType.VOLUME_TARGET_TYPE_CALORIES) {
                            targetLabel = BaseApplication.context.getString(2131953079);
                        }
                    } else if (targetTypeProto == Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_PHASED) {
                        targetLabel = BaseApplication.context.getString(2131953144);
                    } else if (targetTypeProto == Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_STEADY_RACE_PACE || targetTypeProto == Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_ROUTE_RACE_PACE) {
                        targetLabel = BaseApplication.context.getString(2131953149);
                    } else if (targetTypeProto == Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_STRENGTH_TRAINING) {
                        targetLabel = BaseApplication.context.getString(2131953199);
                    } else {
                        targetLabel = BaseApplication.context.getString(2131953199);
                    }
                }
            }
            // An auto-detected session gets a fixed title unless its sport is marked as changed;
            // in that case it uses the sport's translated name like any other session.
            if (session.isAutoDetected() && !session.isAutoDetectedSportChanged()) {
                title = BaseApplication.context.getResources().getString(2131951622);
            } else {
                title = getServices().getSportCoroutineAdapter().getTranslation(sportId);
            }
            // Non-positive sport ids, including the -1 left when no sport was found, fall back to
            // icon code 16.
            categoryLabel = sportId > 0 ? IconFont.codeToSymbolString(sportId) : IconFont.codeToSymbolString(16);

            // Built from the user data for the category lookups below; it is created even when the
            // session has no training load.
            ExerciseDataCalculator dataCalculator = ExerciseDataCalculator.exerciseDataCalculatorWithUserData(userData);

            if (sessionProto.hasModelName()) {
                modelName = sessionProto.getModelName();
            }

            // Duration, time text and sort key all come from the session proto.
            durationText = durationFormatter.formatPbDuration(sessionProto.getDuration());
            timeText = formatProtoTime(sessionProto.getStart());
            localDateTime = DateTimeUtils.toLocalDateTime(sessionProto.getStart());

            // trainingLoadText is assigned only when the proto has a training load: empty when the
            // feature is off, otherwise a category label. It stays null when the proto has no
            // load.
            if (sessionProto.hasTrainingLoad()) {
                if (trainingLoadEnabled) {
                    int trainingLoadVal = sessionProto.getTrainingLoad().getTrainingLoadVal();
                    int trainingLoadCategory;

                    // The OLD view with a recovery time picks the category from that time in
                    // seconds (millis / 1000, so 90000 ms gives 90.0). Otherwise a stored positive
                    // load value picks the category directly.
                    if (this.trainingLoadView == TrainingLoadView.OLD && sessionProto.getTrainingLoad().hasRecoveryTime()) {
                        trainingLoadCategory = dataCalculator.getTrainingLoadCategoryForRecoveryTime(DateTimeUtils.durationToMillis(sessionProto.getTrainingLoad().getRecoveryTime()) / 1000.0f).getValue();
                    } else {
                        if (trainingLoadVal > 0) {
                            trainingLoadCategory = dataCalculator.getTrainingLoadCategory(trainingLoadVal).getValue();
                        } else {
                            // With no stored load, the load is recomputed from each exercise's
                            // base and sample protos. An empty list gets one default instance, so
                            // each list handed to the calculator has at least one element.
                            List<Training.PbExerciseBase> exerciseBaseProtos = new ArrayList<>();
                            List<ExerciseSamples.PbExerciseSamples> exerciseSamplesProtos = new ArrayList<>();
                            for (int e = 0; e < session.getExercises().size(); ++e) {
                                exerciseBaseProtos.add(session.getExercises().get(e).getBaseProto());
                                exerciseSamplesProtos.add(session.getExercises().get(e).getSamplesProto());
                            }

                            if (exerciseBaseProtos.size() == 0) {
                                exerciseBaseProtos.add(Training.PbExerciseBase.getDefaultInstance());
                            }
                            if (exerciseSamplesProtos.size() == 0) {
                                exerciseSamplesProtos.add(ExerciseSamples.PbExerciseSamples.getDefaultInstance());
                            }

                            // Physical information attached to the session is preferred; the
                            // locally stored profile is the fallback.
                            PhysicalInformation physicalInformation = session.getUserPhysicalInformation();
                            if (physicalInformation == null) {
                                physicalInformation = getServices().getPhysicalInformationAdapter().getLocalPhysicalInformation();
                            }
                            ExerciseCalcProvider calculator = new ExerciseCalcProvider(exerciseSamplesProtos, exerciseBaseProtos, physicalInformation);
                            double trainingLoad = calculator.trainingLoad();
                            // A recomputed load of 0.5 or less hides the load chart, but a
                            // category label is still computed for it.
                            if (trainingLoad <= 0.5) {
                                this.trainingLoadView = TrainingLoadView.NONE;
                            }

                            trainingLoadCategory = calculator.trainingLoadCategory(trainingLoad).getValue();
                        }
                    }

                    // The category value indexes a resource string array of labels. recycle
                    // releases the TypedArray and has to come after the read.
                    TypedArray categoryLabelIds = BaseApplication.context.getResources().obtainTypedArray(2130903050);
                    trainingLoadText = categoryLabelIds.getString(trainingLoadCategory);
                    categoryLabelIds.recycle();
                } else {
                    trainingLoadText = "";
                }
            }

            // Checks this.trainingLoadView as possibly reset to NONE above, not the constructor
            // argument.
            if (trainingLoadDetailedInfoEnabled && TrainingLoadUtils.Companion.isTrainingLoadSupported(this.trainingLoadView)) {
                trainingLoadLevel = TrainingLoadUtils.Companion.cardioLoadInterpretationOf(sessionProto);
            }

            // Performance tests are checked in the order running, cycling, walking. The first one
            // present sets the test type, its values and a fixed title, then returns, so any later
            // test is ignored.
            RunningPerformanceTest runningTest = session.getRunningPerformanceTest();
            if (runningTest != null) {
                performanceTestType = PerformanceTestType.RUNNING_TEST;
                vo2Max = runningTest.getVo2Max();
                runningTestCategory = runningTest.getResultType().name();
                title = BaseApplication.context.getResources().getString(2131954131);
                return;
            }

            // Cycling tests supply both FTP and VO2max.
            CyclingPerformanceTest cyclingTest = session.getCyclingPerformanceTest();
            if (cyclingTest != null) {
                performanceTestType = PerformanceTestType.CYCLING_TEST;
                ftp = cyclingTest.getFtp();
                vo2Max = cyclingTest.getVo2Max();
                title = BaseApplication.context.getResources().getString(2131952441);
                return;
            }

            // Walking tests also give a fitness class; runningTestCategory and ftp keep their
            // defaults.
            WalkingPerformanceTest walkingTest = session.getWalkingPerformanceTest();
            if (walkingTest != null) {
                performanceTestType = PerformanceTestType.WALKING_TEST;
                vo2Max = walkingTest.getVo2max();
                walkingTestCategory = walkingTest.getResultType().name();
                walkingFitnessClass = walkingTest.getFitnessClass().getFitnessClass();
                title = BaseApplication.context.getResources().getString(2131955779);
            }
        }

        /**
         * Builds a row from a stored snapshot instead of a full session. The sport reference
         * arrives already resolved, and training load comes from the snapshot's cardio load rather
         * than being recomputed.
         */
        public TrainingSessionItem(TrainingSessionSnapshot snapshot, SportReference sportRef, DurationFormatter durationFormatter,
                                   boolean trainingLoadEnabled, TrainingLoadView trainingLoadView) {
            super(TYPE_TRAINING_SESSION_ITEM, SUB_TYPE_TRAINING_SESSION);
            modelName = null;
            targetLabel = null;
            performanceTestType = PerformanceTestType.NONE;
            trainingLoadLevel = -1;
            vo2Max = -1;
            ftp = -1;
            runningTestCategory = null;
            walkingTestCategory = null;
            walkingFitnessClass = -1;

            this.trainingLoadView = trainingLoadView;
            timeMillis = new DateTime(snapshot.getDateTime()).getMillis();

            int sportId = snapshot.getSportId();
            // With an invalid sport reference, title stays null unless a performance test below
            // sets it. The icon uses the snapshot's sport id rather than the reference.
            if (sportRef.isValidSportId()) //Check for valid sport reference
            {
                title = getServices().getSportCoroutineAdapter().getTranslation(sportRef.getSportId());
            }

            categoryLabel = sportId > 0 ? IconFont.codeToSymbolString(sportId) : IconFont.codeToSymbolString(16);
            durationText = durationFormatter.formatIsoPeriod(snapshot.getDuration());
            // Unlike the proto-based constructor, timeText here is a formatted date, and
            // localDateTime takes the snapshot time's UTC fields as its sort key.
            timeText = formatDate(snapshot.getDateTime().getMillis());
            localDateTime = new LocalDateTime(snapshot.getDateTime(), DateTimeZone.UTC);
            dateString = snapshot.getDateTime().toString();
            ecosystemId = snapshot.getEcosystemId();

            // VO2max is copied for every snapshot, test or not. Test categories and FTP are copied
            // only for the matching test kind, checked running first, then cycling, then walking.
            vo2Max = snapshot.getVo2max();
            if (TrainingSessionUtilsKt.isRunningPerformanceTest(snapshot)) {
                performanceTestType = PerformanceTestType.RUNNING_TEST;
                title = BaseApplication.context.getResources().getString(2131954131);
                runningTestCategory = snapshot.getRunningTestCategory();
            } else if (TrainingSessionUtilsKt.isCyclingPerformanceTest(snapshot)) {
                performanceTestType = PerformanceTestType.CYCLING_TEST;
                ftp = snapshot.getFtp();
                title = BaseApplication.context.getResources().getString(2131952441);
            } else if (TrainingSessionUtilsKt.isWalkingPerformanceTest(snapshot)) {
                performanceTestType = PerformanceTestType.WALKING_TEST;
                title = BaseApplication.context.getResources().getString(2131955779);
                walkingTestCategory = snapshot.getWalkingTestCategory();
                walkingFitnessClass = snapshot.getWalkingTestFitnessClass();
            }

            // The passed-in view is overridden in both branches. A cardio load of at least 0.5
            // with the feature on selects CARDIO_LOAD_LITE and copies the interpretation; anything
            // else selects NONE. So 0.5 shows the load, while 0.49 hides it.
            if (trainingLoadEnabled && snapshot.getCardioLoad() >= 0.5f) {
                trainingLoadLevel = snapshot.getCardioLoadInterpretation();
                this.trainingLoadView = TrainingLoadView.CARDIO_LOAD_LITE;
            } else {
                this.trainingLoadView = TrainingLoadView.NONE;
            }

            linkShared = snapshot.isShared();
        }
    }

    /**
     * Groups a session item, the week's program progress and a target item into one row, storing
     * each reference as given.
     */
    public static class WeekProgressItem extends DiaryItem {
        TrainingSessionItem sessionItem;
        TrainingProgramWeekProgress weekProgress;
        TrainingTargetItem targetItem;

        public WeekProgressItem(TrainingSessionItem sessionItem, TrainingProgramWeekProgress weekProgress,
                                TrainingTargetItem targetItem) {
            super(TYPE_ATP_WEEK_PROGRESS);
            this.sessionItem = sessionItem;
            this.weekProgress = weekProgress;
            this.targetItem = targetItem;
        }
    }

    public static class CardioLoadWeekItem extends DiaryItem {
        private boolean hasValidStatus;
        /**
         * Seven slots filled by updateWeekStatuses in ascending date order; all slots start null.
         */
        private final DailyCardioLoadStatus[] weekStatuses = new DailyCardioLoadStatus[7];

        /**
         * Empty week: every slot null and hasValidStatus false.
         */
        public CardioLoadWeekItem() {
            super(TYPE_CARDIO_LOAD_WEEK_ITEM);
            hasValidStatus = false;
        }

        /**
         * Fills the week at once; a list without exactly seven entries leaves every slot null and
         * hasValidStatus false.
         */
        public CardioLoadWeekItem(List<DailyCardioLoadStatus> dailyCardioLoadStatusList) {
            super(TYPE_CARDIO_LOAD_WEEK_ITEM);
            updateWeekStatuses(dailyCardioLoadStatusList);
        }

        /**
         * Checks if there are any valid days in the given statuses
         *
         * @param dailyCardioLoadStatuses cardio load statuses
         * @return true if there are any valid statuses which are not undefined
         */
        static boolean hasValidStatuses(List<DailyCardioLoadStatus> dailyCardioLoadStatuses) {
            // An empty list has no valid status, so the method returns false.
            for (DailyCardioLoadStatus status : dailyCardioLoadStatuses) {
                if (status.getValidity() != CardioLoadValidity.UNDEFINED) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Updates the hasValidStatus field of the class
         * Returns true if the validity has actually changed
         *
         * @param validity true if validity should be set as valid
         * @return true if validity has changed
         */
        private boolean setHasValid(boolean validity) {
            if (validity != hasValidStatus) {
                hasValidStatus = validity;
                return true;
            }
            return false;
        }

        /**
         * Returns the internal array itself, so callers see later updates and can also change the
         * item's slots.
         */
        public DailyCardioLoadStatus[] getWeekStatuses() {
            return weekStatuses;
        }

        public boolean getHasValidStatus() {
            return hasValidStatus;
        }

        /**
         * Updates the week statuses with the daily cardio load given as parameter,
         * also updates if there is any valid cardio load in the given list
         * Returns true if any changes were made to the weekly statuses
         *
         * @param dailyCardioLoadStatusList statuses from which the week item should be updated
         * @return true if any changes were made
         */
        public boolean updateWeekStatuses(List<DailyCardioLoadStatus> dailyCardioLoadStatusList) {
            boolean hasChanged = false;
            // Lists of any size other than seven are ignored and report no change. The order check
            // looks only at the first and last dates, and the reversal changes the caller's list
            // in place.
            if (dailyCardioLoadStatusList.size() == 7) {
                final LocalDate firstStatusDate = dailyCardioLoadStatusList.get(0).getLocalDate();
                final LocalDate lastStatusDate = dailyCardioLoadStatusList.get(6).getLocalDate();

                if (firstStatusDate.isAfter(lastStatusDate)) {
                    Collections.reverse(dailyCardioLoadStatusList);
                }

                for (int i = 0; i < dailyCardioLoadStatusList.size(); ++i) {
                    // Compares slot by slot with DailyCardioLoadStatus.equals and replaces only
                    // the slots that differ. On a fresh item all seven count as changes, while
                    // passing the same statuses again reports none.
                    if (!dailyCardioLoadStatusList.get(i).equals(weekStatuses[i])) {
                        weekStatuses[i] = dailyCardioLoadStatusList.get(i);
                        hasChanged = true;
                    }
                }

                // setHasValid reports a change only when the any-valid flag differs from its
                // stored value, and that alone also makes the method return true.
                boolean validity = hasValidStatuses(dailyCardioLoadStatusList);
                if (setHasValid(validity)) {
                    hasChanged = true;
                }
            }
            return hasChanged;
        }
    }

    /**
     * ECG row: the recording instant drives identity, the recording's local time drives sorting,
     * and the average heart rate is the shown value.
     */
    static class EcgItem extends BaseDiaryItem {
        final String utcDate;

        String upperTitle;
        String valueText;
        String unitText;
        String recordId;

        EcgItem(EcgListData ecgListData) {
            super(TYPE_TRAINING_SESSION_ITEM, SUB_TYPE_ECG_TEST);
            Resources res = BaseApplication.context.getResources();
            timeMillis = ecgListData.getDateTime().getMillis();
            title = res.getString(2131952552);
            // withZoneRetainFields keeps the wall-clock fields and relabels them as UTC. A
            // recording at 08:30 +02:00 is passed as 08:30 UTC, while timeMillis keeps the real
            // instant, 06:30 UTC.
            timeText = formatDate(ecgListData.getDateTime().withZoneRetainFields(DateTimeZone.UTC).getMillis());
            utcDate = formatTimeOfDay(ecgListData.getDateTime().withZoneRetainFields(DateTimeZone.UTC).getMillis());
            localDateTime = ecgListData.getDateTime().toLocalDateTime();
            categoryLabel = res.getString(2131953096);
            dateString = ecgListData.getDateTime().toString();
            recordId = ecgListData.getId();
            // toUpperCase without an argument uses the default locale.
            upperTitle = res.getString(2131954924).toUpperCase();
            // A missing average shows an em dash instead of a number.
            if (ecgListData.getHeartRateAvg() != null) {
                valueText = ecgListData.getHeartRateAvg().toString();
            } else {
                valueText = "—";
            }
            unitText = res.getString(2131955226);
        }
    }

    /**
     * Same layout as EcgItem but for blood oxygen. The title string is reused, upper-cased, as the
     * upper title, and the unit is a literal percent sign.
     */
    static class Spo2Item extends BaseDiaryItem {
        final String utcDate;

        String upperTitle;
        String valueText;
        String unitText;
        String recordId;

        Spo2Item(Spo2ListData spo2ListData) {
            super(TYPE_TRAINING_SESSION_ITEM, SUB_TYPE_SPO2_TEST);
            Resources res = BaseApplication.context.getResources();
            timeMillis = spo2ListData.getDateTime().getMillis();
            title = res.getString(2131954728);
            // Same UTC field relabelling as in EcgItem, so the texts show the recording's local
            // wall-clock time.
            timeText = formatDate(spo2ListData.getDateTime().withZoneRetainFields(DateTimeZone.UTC).getMillis());
            utcDate = formatTimeOfDay(spo2ListData.getDateTime().withZoneRetainFields(DateTimeZone.UTC).getMillis());
            localDateTime = spo2ListData.getDateTime().toLocalDateTime();
            categoryLabel = res.getString(2131953192);
            dateString = spo2ListData.getDateTime().toString();
            recordId = spo2ListData.getId();
            upperTitle = res.getString(2131954728).toUpperCase();
            // A missing percentage shows an em dash.
            if (spo2ListData.getBloodOxygenPercent() != null) {
                valueText = spo2ListData.getBloodOxygenPercent().toString();
            } else {
                valueText = "—";
            }
            unitText = "%";
        }
    }

    /**
     * Fitness test row, built either from stored result data or from a UI reference plus a fitness
     * class supplied separately.
     */
    static class FitnessTestItem extends BaseDiaryItem {
        final int fitnessClass;
        final int ownIndex;
        String utcDate;

        FitnessTestItem(FitnessTestResultData data) {
            super(TYPE_TRAINING_SESSION_ITEM, SUB_TYPE_FITNESS_TEST);
            // The start time is parsed as an ISO date-time in UTC; text the formatter cannot parse
            // makes DateTime.parse throw IllegalArgumentException.
            DateTimeFormatter dtf = ISODateTimeFormat.dateTime().withZoneUTC();
            DateTime dateTime = DateTime.parse(data.getStartTime(), dtf);

            title = BaseApplication.context.getResources().getString(2131952950);
            categoryLabel = BaseApplication.context.getResources().getString(2131953108);

            ownIndex = data.getOwnIndex();

            // Only the time of day is shown here, and utcDate stays null, unlike in the other
            // constructor.
            timeText = formatTimeOfDay(dateTime.getMillis());

            localDateTime = dateTime.toLocalDateTime();
            fitnessClass = data.getFitnessClass();
            dateString = data.getStartTime();
            // Identity uses the result's id, not its start time, so two results with the same
            // start and different ids stay distinct.
            timeMillis = data.getId();
        }

        FitnessTestItem(FitnessTestUIReference item, int fitnessClass) {
            super(TYPE_TRAINING_SESSION_ITEM, SUB_TYPE_FITNESS_TEST);
            DateTimeFormatter dtf = ISODateTimeFormat.dateTime().withZoneUTC();
            // dateString is the date rendered as an ISO string in UTC, while timeMillis, timeText
            // and utcDate all use the reference's own instant.
            String ref = item.getDate().toString(dtf);
            timeMillis = new DateTime(item.getDate()).getMillis();
            title = BaseApplication.context.getResources().getString(2131952950);
            categoryLabel = BaseApplication.context.getResources().getString(2131953108);

            ownIndex = item.getOwnIndex();
            timeText = formatDate(item.getDate().getMillis());
            utcDate = formatTimeOfDay(item.getDate().getMillis());
            localDateTime = item.getDate().toLocalDateTime();
            this.fitnessClass = fitnessClass;
            dateString = ref;
        }
    }

    /**
     * Orthostatic test row; the stored date string is parsed separately for each derived field.
     */
    static class OrthostaticTestItem extends BaseDiaryItem {
        String recoveryLabel;

        final String utcDate;

        OrthostaticTestItem(OrthostaticTestLocalReference item) {
            super(TYPE_TRAINING_SESSION_ITEM, SUB_TYPE_ORTHOSTATIC_TEST);
            Resources res = BaseApplication.context.getResources();
            DateTimeFormatter dtf = ISODateTimeFormat.dateTime().withZoneUTC();
            // timeMillis comes from DateTime's own string handling, while the display fields use
            // the UTC ISO formatter; both read the same text.
            timeMillis = new DateTime(item.getDate()).getMillis();
            title = res.getString(2131953901);
            timeText = formatDate(DateTime.parse(item.getDate(), dtf).getMillis());
            utcDate = formatTimeOfDay(DateTime.parse(item.getDate(), dtf).getMillis());

            localDateTime = LocalDateTime.parse(item.getDate(), dtf);
            dateString = item.getDate();
            categoryLabel = res.getString(2131953142);

            // The recovery status is matched by enum name; a null or unknown value leaves
            // recoveryLabel null.
            String recoveryStatus = item.getRecoveredStatus();
            if (RecoveryStatus.RECOVERED.toString().equals(recoveryStatus)) {
                recoveryLabel = res.getString(2131953449);
            } else if (RecoveryStatus.UNRECOVERED.toString().equals(recoveryStatus)) {
                recoveryLabel = res.getString(2131953451);
            } else if (RecoveryStatus.NOT_AVAILABLE.toString().equals(recoveryStatus)) {
                recoveryLabel = res.getString(2131953496);
            }
        }
    }

    /**
     * Jump test row whose labels and shown value depend on the jump test type.
     */
    static class JumpTestItem extends BaseDiaryItem {
        String typeLabel;
        int jumpTestKind;

        final String utcDate;
        String secondaryLabel;
        String valueText;
        String unitText;

        JumpTestItem(JumpTestLocalReference item) {
            super(TYPE_TRAINING_SESSION_ITEM, SUB_TYPE_JUMP_TEST);
            Resources res = BaseApplication.context.getResources();
            DateTimeFormatter dtf = ISODateTimeFormat.dateTime().withZoneUTC();
            DateTime dateTime = new DateTime(item.getDate());
            timeMillis = dateTime.getMillis();
            timeText = formatDate(DateTime.parse(item.getDate(), dtf).getMillis());
            utcDate = formatTimeOfDay(DateTime.parse(item.getDate(), dtf).getMillis());

            localDateTime = LocalDateTime.parse(item.getDate(), dtf);
            categoryLabel = res.getString(2131953128);
            dateString = item.getDate();


            // The unit preference is read once, from the latest user preferences, when the item is
            // built, so a later unit switch needs a rebuilt item.
            boolean isUsingImperialUnits = getServices().getUserPreferencesObserver().latest().getUseImperialUnits();

            // A null or unrecognised type leaves typeLabel, title, secondaryLabel and the value
            // fields null, and jumpTestKind at its int default of 0.
            if (item.getJumpTestType() != null) {
                // Continuous tests use kind 2 and show the average jump power through
                // formatWeight. Their unit string follows the preference, and both value and unit
                // stay null when no average exists.
                if (item.getJumpTestType().equals(JumpTestType.CONTINUOUS)) {
                    typeLabel = res.getString(2131953412);
                    jumpTestKind = 2;
                    secondaryLabel = res.getString(2131953419);
                    if (item.getJumpPowerAvg() != null) {
                        valueText = JumpTestDataUtils.formatWeight(item.getJumpPowerAvg(), isUsingImperialUnits);
                        if (isUsingImperialUnits) {
                            unitText = res.getString(2131953429);
                        } else {
                            unitText = res.getString(2131953428);
                        }
                    }
                } else if (item.getJumpTestType().equals(JumpTestType.COUNTER)) {
                    // Counter tests use kind 1. The recovery status is matched by enum name, as in
                    // OrthostaticTestItem, to give the secondary label, and the average jump
                    // height is shown.
                    typeLabel = res.getString(2131953455);
                    jumpTestKind = 1;
                    String recoveryStatus = item.getRecoveredStatus();
                    if (recoveryStatus != null) {
                        if (RecoveryStatus.RECOVERED.toString().equals(recoveryStatus)) {
                            secondaryLabel = res.getString(2131953449);
                        } else if (RecoveryStatus.UNRECOVERED.toString().equals(recoveryStatus)) {
                            secondaryLabel = res.getString(2131953451);
                        } else if (RecoveryStatus.NOT_AVAILABLE.toString().equals(recoveryStatus)) {
                            secondaryLabel = res.getString(2131953496);
                        }
                    }

                    if (item.getAverageJump() != null) {
                        valueText = JumpTestDataUtils.INSTANCE.formatHeightDisplay(item.getAverageJump(), isUsingImperialUnits);
                        unitText = unitLabel(isUsingImperialUnits);
                    }
                } else if (item.getJumpTestType().equals(JumpTestType.SQUAT)) {
                    // Squat tests use kind 0 and show the best jump height; value and unit stay
                    // null when there is no best jump.
                    typeLabel = res.getString(2131953414);
                    jumpTestKind = 0;
                    secondaryLabel = res.getString(2131953415);
                    if (item.getBestJump() != null) {
                        valueText = JumpTestDataUtils.INSTANCE.formatHeightDisplay(item.getBestJump(), isUsingImperialUnits);
                        unitText = unitLabel(isUsingImperialUnits);
                    }
                }

            }
            title = typeLabel;
        }

        /**
         * Chooses the height unit string by the unit preference; the counter and squat branches
         * share it.
         */
        private String unitLabel(boolean isUsingImperialUnits) {
            return isUsingImperialUnits ? BaseApplication.context.getResources().getString(2131955508) :
                    BaseApplication.context.getResources().getString(2131953426);
        }
    }

    /**
     * Row holding a single boolean. Since DiaryItem equality ignores the flag, any two FlagItems
     * compare equal.
     */
    public static class FlagItem extends DiaryItem {
        public boolean flag;

        public FlagItem(boolean flag) {
            super(TYPE_FLAG_ITEM);
            this.flag = flag;
        }
    }

    /**
     * Marker row; as with FlagItem, equality ignores the index.
     */
    public static class MarkerItem extends DiaryItem {
        /** Row index of the marker within the last day's items. */
        public int index;

        public MarkerItem(int index) {
            super(TYPE_MARKER_ITEM);
            this.index = index;
        }
    }

    /**
     * lowValue and highValue are not set by this constructor and start at 0.0.
     */
    public static class SeasonItem extends DiaryItem {
        double lowValue;
        double highValue;
        public final SeasonPlanningItem seasonItem;

        public SeasonItem(SeasonPlanningItem seasonItem) {
            super(TYPE_SEASON_ITEM);
            this.seasonItem = seasonItem;
        }
    }

    /**
     * Each constructor fills only one of date and dateTime. The comparator reads date for
     * TYPE_CARDIO_LOAD_FLAGGED_ITEM and dateTime for header items, so the constructor used must
     * match the type.
     */
    public static class DateItem extends DiaryItem {
        public LocalDate date;
        public LocalDateTime dateTime;

        public DateItem(int type, LocalDate date) {
            super(type);
            this.date = date;
        }

        public DateItem(int type, LocalDateTime dateTime) {
            super(type);
            this.dateTime = dateTime;

        }
    }

    /**
     * Only this subclass is treated as a date header by the comparator; a plain DateItem with the
     * header type sorts by type alone.
     */
    public static class DateTimeHeaderItem extends DateItem {
        public DateTimeHeaderItem(int type, LocalDateTime dateTime) {
            super(type, dateTime);
            this.dateTime = dateTime;
        }
    }

    /**
     * Flagged day row; when its type is TYPE_CARDIO_LOAD_FLAGGED_ITEM, the comparator places it at
     * midnight of its date.
     */
    public static class FlaggedDateItem extends DateItem {
        public boolean flagged;

        public FlaggedDateItem(int type, LocalDate date, boolean flagged) {
            super(type, date);
            this.date = date;
            this.flagged = flagged;
        }
    }

    /**
     * Orders a mixed list of diary rows chronologically, using view type to break ties and to
     * place rows that have no time.
     */
    public static class DiaryItemComparator implements Comparator<DiaryItem> {
        private int compareType(DiaryItem a, DiaryItem b) {
            return Integer.compare(a.type, b.type);
        }

        /**
         * Sort keys: flagged cardio-load days become midnight of their date, session-type rows use
         * their localDateTime, and header rows use their dateTime. Any other item, or a matching
         * item whose value is unset, yields null.
         */
        private LocalDateTime extractDateTime(DiaryItem a) {
            if (a.type == TYPE_CARDIO_LOAD_FLAGGED_ITEM && a instanceof DateItem) {
                DateItem item = (DateItem) a;
                return new LocalDateTime(item.date.getYear(), item.date.getMonthOfYear(), item.date.getDayOfMonth(), 0, 0);
            } else if (a.type == TYPE_TRAINING_SESSION_ITEM && a instanceof BaseDiaryItem) {
                return ((BaseDiaryItem) a).localDateTime;
            } else if (a.type == TYPE_DATE_HEADER_ITEM && a instanceof DateTimeHeaderItem) {
                return ((DateTimeHeaderItem) a).dateTime;
            }
            return null;
        }

        /**
         * When both keys are present the earlier item comes first and equal times fall back to
         * view type, so a session (7) and a header (9) both at 10:00 put the session first. If
         * either key is null, only the types are compared.
         */
        public int compareItems(DiaryItem a, DiaryItem b) {
            final AbstractPartial dtA = extractDateTime(a);
            final LocalDateTime dtB = extractDateTime(b);

            if (dtA != null && dtB != null) {
                if (dtA.isEqual(dtB)) {
                    return compareType(a, b);
                }
                return dtA.isBefore(dtB) ? -1 : 1;
            }
            return compareType(a, b);
        }

        @Override
        public int compare(DiaryItem o1, DiaryItem o2) {
            return compareItems(o1, o2);
        }
    }
}
