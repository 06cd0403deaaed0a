/*
 * Holds one week's heart-zone entries and session-count pairs. findHeartZoneDataByZone returns the
 * first entry whose zone matches, or null if none does.
 */
package fi.velvotro.polarflow.models.atp

data class WeekProgressData(
        val heartZoneDataList: List<HeartZoneData>,
        val strengthSessionCount: Pair<Int, Int>,
        val cardioSessionCount: Pair<Int, Int>,
        val supportiveSessionCount: Pair<Int, Int>
) {
    fun findHeartZoneDataByZone(zone: HeartRateZone) : HeartZoneData? {
        heartZoneDataList.forEach {
            if (it.zone == zone) {
                return it
            }
        }
        return null
    }
}
