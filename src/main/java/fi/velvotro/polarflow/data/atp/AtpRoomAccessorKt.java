/*
 * Holds a single private string constant named TAG.
 */
package fi.velvotro.polarflow.data.atp;

public final class AtpRoomAccessorKt {
    private static final String TAG = "AtpRoomAccessor";
}
