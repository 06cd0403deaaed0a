/*
 * Light form of an ECG record: id, time and a nullable average heart rate.
 */
package fi.velvotro.polarflow.models.ecg

import org.joda.time.DateTime

data class EcgListData(
        val id: String,
        val dateTime: DateTime,
        val heartRateAvg: Int?
)
