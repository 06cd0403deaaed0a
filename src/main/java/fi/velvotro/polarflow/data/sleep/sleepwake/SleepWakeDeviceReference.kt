/*
 * Links a sleep date and file index to the SleepWakeProtoData held for that date.
 */
package fi.velvotro.polarflow.data.sleep.sleepwake

import fi.velvotro.polarflow.models.sync.datasynchronizer.SleepWakeProtoData

import org.joda.time.LocalDate

data class SleepWakeDeviceReference(val date: LocalDate, val fileIndex: Int, val sleepWakeVector: SleepWakeProtoData)
