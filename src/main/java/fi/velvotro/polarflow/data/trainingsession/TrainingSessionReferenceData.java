/*
 * Parses a training session reference JSON object into public fields, in addition to whatever
 * ReferenceData reads from the same object. Each key is read only when present, so missing keys
 * leave Java defaults. A nested test object fills either the running test values or the cycling
 * FTP, depending on its type. Any JSONException stops parsing where it happened and is only
 * logged. Fields read before the error keep their values, and later ones stay at their defaults.
 */
package fi.velvotro.polarflow.data.trainingsession;

import fi.velvotro.polarflow.data.reference.ReferenceData;
import fi.velvotro.polarflow.data.reference.ReferenceUtils;
import fi.velvotro.polarflow.util.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainingSessionReferenceData extends ReferenceData {

    private static final String KEY_SYNC_TO_TC = "syncToTrainingComputer";
    private static final String KEY_SPORT_ID = "sportId";
    private static final String KEY_DURATION = "duration";
    private static final String KEY_PERCEIVED_LOAD = "perceivedLoad";
    private static final String KEY_MUSCLE_LOAD = "muscleLoad";
    private static final String KEY_RPE = "rpe";
    private static final String KEY_MUSCLE_LOAD_INTERPRETATION = "muscleLoadInterpretation";
    private static final String KEY_PERCEIVED_LOAD_INTERPRETATION = "perceivedLoadInterpretation";
    private static final String KEY_PERCEIVED_LOAD_INTERPRETATION_TYPO = "perceivedLoadInterpration";
    private static final String KEY_CARDIO_LOAD = "cardioLoad";
    private static final String KEY_CL_INTERP = "cardioLoadInterpretation";
    private static final String KEY_TEST = "test";
    private static final String KEY_VO2MAX = "vo2max";
    private static final String KEY_RUNNING_TEST_CATEGORY = "runningTestCategory";
    private static final String KEY_FTP = "ftp";

    private static final String KEY_TEST_TYPE = "testType";

    /**
     * Fields stay at Java defaults (0, false, 0.0, null) when their key is missing or parsing
     * stops early. These defaults differ from the -1 skip values that
     * TrainingSessionReference.update uses.
     */
    public int VO2Max;
    public boolean syncToTc;
    public String duration;
    public int sportId;
    public float perceivedLoad;
    public float muscleLoad;
    public int rpe;
    public int muscleLoadInterpretation;
    public int perceivedLoadInterpretation;
    public float cardioLoad;
    public int cardioLoadInterpretation;
    public String runningTestCategory;
    public int ftp;

    private static final String TAG = "TrainingSessionReferenceData";

    public TrainingSessionReferenceData(JSONObject sessionJson) {
        super(sessionJson);

        try {
            if (sessionJson.has(KEY_SYNC_TO_TC)) {
                syncToTc = sessionJson.getBoolean(KEY_SYNC_TO_TC);
            }
            if (sessionJson.has(KEY_SPORT_ID)) {
                sportId = sessionJson.getInt(KEY_SPORT_ID);
            }
            if (sessionJson.has(KEY_DURATION)) {
                duration = ReferenceUtils.parseDuration(KEY_DURATION, sessionJson);
            }
            if (sessionJson.has(KEY_PERCEIVED_LOAD)) {
                // The double is narrowed to float, so precision beyond float is lost. For example,
                // 0.1 becomes the nearest float value.
                perceivedLoad = (float) sessionJson.getDouble(KEY_PERCEIVED_LOAD);
            }
            if (sessionJson.has(KEY_MUSCLE_LOAD)) {
                muscleLoad = (float) sessionJson.getDouble(KEY_MUSCLE_LOAD);
            }
            if (sessionJson.has(KEY_RPE)) {
                rpe = sessionJson.getInt(KEY_RPE);
            }
            if (sessionJson.has(KEY_MUSCLE_LOAD_INTERPRETATION)) {
                muscleLoadInterpretation = sessionJson.getInt(KEY_MUSCLE_LOAD_INTERPRETATION);
            }
            // The misspelled key is read first and the correctly spelled key after it, so when
            // both exist the correctly spelled value wins.
            if (sessionJson.has(KEY_PERCEIVED_LOAD_INTERPRETATION_TYPO)) {
                perceivedLoadInterpretation = sessionJson.getInt(KEY_PERCEIVED_LOAD_INTERPRETATION_TYPO);
            }
            if (sessionJson.has(KEY_PERCEIVED_LOAD_INTERPRETATION)) {
                perceivedLoadInterpretation = sessionJson.getInt(KEY_PERCEIVED_LOAD_INTERPRETATION);
            }
            if (sessionJson.has(KEY_CARDIO_LOAD)) {
                cardioLoad = (float) sessionJson.getDouble(KEY_CARDIO_LOAD);
            }
            if (sessionJson.has(KEY_CL_INTERP)) {
                cardioLoadInterpretation = sessionJson.getInt(KEY_CL_INTERP);
            }
            if (sessionJson.has((KEY_TEST))) {
                 // getJSONObject throws when test is present but is not an object. That ends all
                 // parsing through the catch below.
                 JSONObject testJson = sessionJson.getJSONObject(KEY_TEST);
                if (testJson.has(KEY_TEST_TYPE)) {
                    final String testType = testJson.getString(KEY_TEST_TYPE);
                    switch (testType) {
                        case "RUNNING_TEST":
                            // A missing category gives null, so
                            // TrainingSessionReference.isRunningPerformanceTest reports false even
                            // when a VO2 max is present.
                            runningTestCategory = testJson.has(KEY_RUNNING_TEST_CATEGORY) ? testJson.getString(KEY_RUNNING_TEST_CATEGORY) : null;
                            // A missing vo2max falls back to UNKNOWN_VO2MAX (0), the same value as
                            // the field default.
                            VO2Max = testJson.has(KEY_VO2MAX) ? testJson.getInt(KEY_VO2MAX) : TrainingSessionReference.UNKNOWN_VO2MAX;
                            break;
                        case "CYCLING_TEST":
                            // Only ftp is read for a cycling test; the running fields stay unset.
                            ftp = testJson.has(KEY_FTP) ? testJson.getInt(KEY_FTP) : TrainingSessionReference.UNKNOWN_FTP;
                            break;
                        default:
                            // An unknown test type is only logged and leaves all test fields at
                            // their defaults.
                            AppLog.i(TAG, "Unknown test type: " + testType);
                            break;
                    }
                } else {
                    AppLog.i(TAG, "JSON key " + KEY_TEST_TYPE + " was not found");
                }
            }
        } catch (JSONException e) {
            // One catch covers every read. A bad value for one key, such as a sportId that is a
            // non-numeric string, therefore skips every key read after it, not just that one.
            AppLog.d(TAG, "Exception while reading remote training session reference json", e);
        }
    }
}
