/*
 * Extension functions that map a DailyCardioLoadStatus onto smaller model classes, copying only
 * the fields each model takes.
 */
package fi.velvotro.polarflow.data.cardioload_data

import fi.velvotro.polarflow.models.cardioload.CardioLoadInfo
import fi.velvotro.polarflow.models.cardioload.CardioLoadMyDayInfo
import fi.velvotro.polarflow.models.cardioload.CardioLoadWithDailyLoad
import org.joda.time.LocalDate

fun DailyCardioLoadStatus.toCardioLoadInfo() =
    CardioLoadInfo(validity, trainingCardioLoadLevel, cardioLoadInjuryRisk)

fun DailyCardioLoadStatus.toCardioLoadMyDayInfo() =
    CardioLoadMyDayInfo(
        validity, trainingCardioLoadLevel, cardioLoadInjuryRisk, acuteCardioLoad, chronicCardioLoad
    )

/**
 * Can be called on a null status. Acute and chronic load then become 0.0, while the given date and
 * daily load are kept: null.toCardioLoadWithDailyLoad(d, 12.5) gives daily 12.5, acute 0.0 and
 * chronic 0.0.
 */
fun DailyCardioLoadStatus?.toCardioLoadWithDailyLoad(date: LocalDate, dailyCardioLoad: Double) =
    CardioLoadWithDailyLoad(dailyCardioLoad, this?.acuteCardioLoad ?: 0.0, this?.chronicCardioLoad ?: 0.0, date)
