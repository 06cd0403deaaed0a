package fi.velvotro.polarflow.data.orthostatictest;

public final class OrthostaticTestArabicaDevKt {
    /**
     * Log tag for the device-side orthostatic test code.
     */
    private static final String TAG = "OrthostaticTestArabicaDev";
}
