/*
 * Holds two private constants, an int set to 50 and a TAG string.
 */
package fi.velvotro.polarflow.data.orthostatictest;

public final class OrthostaticTestServiceKt {
    private static final int ORTHOSTATIC_TEST_QUERY_MAX_AMOUNT = 50;
    private static final String TAG = "OrthostaticTestService";
}
