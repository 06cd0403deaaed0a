/*
 * Holds only a public log tag constant.
 */
package fi.velvotro.polarflow.data.rrrecordingtest.sugar;

public final class RrRecordingTestSugarDaoKt {
    public static final String TAG = "RrRecordingTestSugarDao";
}
