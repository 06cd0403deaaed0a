/*
 * Holds a private log tag and a query cap of 50.
 */
package fi.velvotro.polarflow.data.jumptest;

public final class JumpTestSyncKt {
    private static final int JUMP_TEST_QUERY_MAX_AMOUNT = 50;
    private static final String TAG = "JumpTestSync";
}
