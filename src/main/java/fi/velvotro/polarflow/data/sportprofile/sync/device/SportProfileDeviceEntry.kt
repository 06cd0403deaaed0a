/*
 * Pairs a parsed device sport profile with its directory index, sport id, reference id and
 * last-modified time.
 */
package fi.velvotro.polarflow.data.sportprofile.sync.device

import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile
import org.joda.time.DateTime

data class SportProfileDeviceEntry(
    val sportId: Long,
    val index: Int,
    val referenceId: Long,
    val proto: PbSportProfile,
    val lastModified: DateTime
)
