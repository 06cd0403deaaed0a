package fi.velvotro.polarflow.core.sensor

import com.velvotro.alromex.api.ble.model.BleDeviceSession

import io.reactivex.rxjava3.functions.Predicate

/**
 * Predicate for filtering sessions by polar id or session key
 */
internal class DeviceSessionFilter(
    private val polarDataDeviceId: String?,
    private val sessionKey: String?
) : Predicate<BleDeviceSession> {

    /**
     * Filter by device [polarDataDeviceId] or by session key
     */
    override fun test(session: BleDeviceSession): Boolean =
        if (polarDataDeviceId == null || polarDataDeviceId.isBlank() || polarDataDeviceId == "no_device") {
            // With no usable device id (null, blank or "no_device"), matching falls back to the
            // session key; a null key matches only sessions whose key is also null.
            session.address == sessionKey
        } else {
            // A real device id takes precedence, and the session key is then ignored entirely.
            session.advertisementContent.polarDeviceId == polarDataDeviceId
        }
}
