package fi.velvotro.polarflow.core.sensor

import com.velvotro.alromex.api.ble.model.BleDeviceSession

import io.reactivex.rxjava3.functions.Function

/**
 * Function that returns distinct sessions based on session equality
 */
internal object DeviceSessionDeduplicator :
    Function<MutableList<BleDeviceSession>, ArrayList<BleDeviceSession>> {
    /**
     * Remove duplicates from [bleDeviceSessions] and return a list of unique sessions
     */
    override fun apply(bleDeviceSessions: MutableList<BleDeviceSession>): ArrayList<BleDeviceSession> {
        // LinkedHashSet drops duplicates by equals/hashCode while keeping first-seen order, e.g.
        // [A, B, A] becomes [A, B]; an empty list gives an empty list.
        return ArrayList(LinkedHashSet(bleDeviceSessions))
    }
}
