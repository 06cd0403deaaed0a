/*
 * Holds two private constants, an int set to 50 and a TAG string.
 */
package fi.velvotro.polarflow.data.jumptest;

public final class JumpTestServiceKt {
    private static final int JUMP_TEST_QUERY_MAX_AMOUNT = 50;
    private static final String TAG = "JumpTestService";
}
