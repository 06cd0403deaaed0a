/*
 * Holds one private string constant and declares no methods.
 */
package fi.velvotro.polarflow.data.awards.sync;

public final class EventAwardRemoteAccessorKt {
    private static final String TAG = "EventAwardRemoteAccessor";
}
