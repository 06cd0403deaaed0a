/*
 * Pairs a perceived load record with its time for the history sync's window and averaging.
 */
package fi.velvotro.polarflow.data.trainingsession_data.sync.history

import fi.velvotro.remote.representation.protobuf.Types
import org.joda.time.DateTime

internal data class PerceivedLoadHistorySample(
    val dateTime: DateTime,
    val perceivedLoad: Types.PbPerceivedLoad,
)
