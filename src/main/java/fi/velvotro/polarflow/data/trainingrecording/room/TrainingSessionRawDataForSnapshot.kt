/*
 * Projection reading only a snapshot's samp_-prefixed raw data columns.
 */
package fi.velvotro.polarflow.data.trainingrecording.room

import androidx.room.Embedded
import fi.velvotro.polarflow.service.trainingrecording.RawSessionData

data class TrainingSessionRawDataForSnapshot(
        @Embedded(prefix = "samp_")
        val raw_data: RawSessionData
)
