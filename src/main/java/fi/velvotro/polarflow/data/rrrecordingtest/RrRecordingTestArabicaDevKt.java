/*
 * Holds only a public log tag constant.
 */
package fi.velvotro.polarflow.data.rrrecordingtest;

public final class RrRecordingTestArabicaDevKt {
    public static final String TAG = "RrRecordingTestArabicaDev";
}
