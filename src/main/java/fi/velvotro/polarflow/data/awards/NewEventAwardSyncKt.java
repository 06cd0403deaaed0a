/*
 * Holds only a private log tag constant and has no other members.
 */
package fi.velvotro.polarflow.data.awards;

public final class NewEventAwardSyncKt {
    private static final String TAG = "NewEventAwardSync";
}
