/*
 * Predicate that adds each received device-information type to a caller-owned set and passes once
 * every required type has been seen at least once.
 */
package fi.velvotro.polarflow.core.sensor

import deviceinfo.DisInfo

import fi.velvotro.polarflow.core.utils.Logger

import io.reactivex.rxjava3.functions.Predicate

internal class DisInfoMatcher(private val seenTypes: MutableSet<String>, private val requiredTypes: Set<String>) : Predicate<DisInfo> {

    override fun test(disInfo: DisInfo): Boolean = collectDisInfo(disInfo)

    private fun collectDisInfo(disInfo: DisInfo): Boolean {
        Logger.debug("BluetoothSensorService", "Received disInfo: ${disInfo.type} -> ${disInfo.value}")
        seenTypes.add(disInfo.type)
        // Since the set only grows, the result stays true for all later items.
        return seenTypes.containsAll(requiredTypes)
    }
}
