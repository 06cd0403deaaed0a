/*
 * Holds only a private String constant TAG, which no outside code can read.
 */
package fi.velvotro.polarflow.data.testpreferences.sync;

public final class UserTestPreferencesDaoAccessorKt {
    private static final String TAG = "UserTestPreferencesDaoAccessor";
}
