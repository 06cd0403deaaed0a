/*
 * Computes daily cardio load history and stores it as one status record per day, run as a sync
 * task. call picks a date range, either from the constructor dates or from the user's week start
 * and the oldest training session. processCardioLoadStatusHistory then sums session loads per day
 * from 90 days before that range up to its end. It wraps the sums in a CardioLoadStatusDataHolder
 * with a TrainingLoadCalculator, and the internal updateCardioLoadStatusData writes each day's
 * acute, chronic, average and validity values to the repository. Repository calls are suspend
 * functions bridged with runBlocking, so call blocks its thread until every read and write
 * finishes.
 */
package fi.velvotro.polarflow.data.cardioload

import fi.velvotro.polarflow.data.trainingsession.TrainingSessionRepository
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot
import fi.velvotro.polarflow.data.userpreferences.UserPreferencesRepository
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.DateOffsetUtils
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import fi.velvotro.polarflow.models.sync.SyncTaskResult

/**
 * fromLocalDate and toLocalDate are used only when both are non-null; otherwise the range is
 * derived from the current week. The observer is notified only when at least one stored day was
 * added or changed.
 */
class CardioLoadCalculator(
    private val fromLocalDate: LocalDate?,
    private val toLocalDate: LocalDate?,
    private val repository: CardioLoadRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val observer: CardioLoadCalculatorObserver? = null,
    private val trainingSessionRepository: TrainingSessionRepository
) : SyncTask() {

    private fun getOldestCardioLoadDate(): DateTime {
        val oldestTrainingSession = getOldestTrainingSession()
        // With no valid session the oldest date becomes now, which keeps the range at its default
        // of four weeks back.
        return oldestTrainingSession?.dateTime ?: DateTime.now()
    }

    private fun getOldestTrainingSession(): TrainingSessionSnapshot? {
        return runBlocking {
            trainingSessionRepository.getOldestValidTrainingSession()
        }
    }

    private fun getTrainingSessionReferences(start: Long, end: Long): List<TrainingSessionSnapshot> {
        return runBlocking {
            trainingSessionRepository.getValidTrainingSessionSnapshots(
                start,
                end,
            )
        }
    }

    /**
     * A full recalculation is needed when there is no stored status for today or for the given
     * date; getFromAndToLocalDates passes the start of the week holding the oldest session, not
     * the session's own date.
     */
    private fun isFullSyncRequired(oldestTraining: LocalDate): Boolean {
        return runBlocking {
            val todayDate = repository.getCardioLoadStatusByDate(LocalDate.now())

            if (todayDate == null) {
                true
            } else {
                val firstDataAPItDate = repository.getCardioLoadStatusByDate(oldestTraining)
                firstDataAPItDate == null
            }
        }
    }

    private fun processCardioLoadStatusHistory(
        from: DateTime,
        to: DateTime,
    ) {
        // Summing runs outside the try, so only an ExecutionException from the update step, such
        // as the array size mismatch, is caught and logged; other failures reach the caller.
        val cardioLoadData = getDailyCardioLoadSums(from, to)

        try {
            logger.log("Calculating daily cardio load status ${from.toLocalDate()} - ${to.toLocalDate()} ").begin()
            runBlocking {
                updateCardioLoadStatusData(
                    cardioLoadData,
                    from,
                    to,
                )
            }
            logger.end()
        } catch (e: ExecutionException) {
            logger.log("Calculation error!").error(e)
        }
    }

    /**
     * Returns per-day load totals and per-day lists of individual loads, oldest first, one entry
     * per day from 90 days before start through end. For example, start equal to end gives 91
     * entries in each list.
     */
    fun getDailyCardioLoadSums(
        start: DateTime,
        end: DateTime,
    ): Pair<List<Double>, List<List<Double>>> {
        val cardioLoads = ArrayList<Double>()
        val dailyLoadArrays = ArrayList<List<Double>>()
        val singleDayLoadArray = ArrayList<Double>()
        val calculateUntil: DateTime = end.withTimeAtStartOfDay()
        var calculateFrom: DateTime = start.minusDays(90)
        var trainingSessionSnapshots = getTrainingSessionReferences(calculateFrom.millis, calculateUntil.plusDays(1).millis - 1)
            .toMutableList()
        var dailyCardioLoadSum = 0.0
        var dayPointer: DateTime = calculateUntil

        // Each pass either consumes the head snapshot when it falls on dayPointer's day, or closes
        // that day and steps one day back, so the walk expects snapshots ordered newest first.
        while (dayPointer.isAfter(calculateFrom.minusDays(1))) {
            if (trainingSessionSnapshots.isNotEmpty()) {
                // Add loads from the current day to daily load arrays
                if (trainingSessionSnapshots[0].dateTime.toLocalDate() == dayPointer.toLocalDate()) {
                    val cardioLoad = trainingSessionSnapshots.removeAt(0).cardioLoad
                    // Sessions below 0.5 are removed from the list but add nothing to the day's
                    // sum or its list.
                    if (cardioLoad >= 0.5) {
                        singleDayLoadArray.add(cardioLoad)
                        dailyCardioLoadSum += cardioLoad
                    }
                } else {
                    // Load of the last day
                    cardioLoads.add(dailyCardioLoadSum)
                    dailyLoadArrays.add(ArrayList(singleDayLoadArray))
                    singleDayLoadArray.clear()

                    // Move to the next day
                    dayPointer = dayPointer.minusDays(1)
                    dailyCardioLoadSum = 0.0
                }
            } else {
                // With no snapshots left, each remaining day is closed with whatever it has
                // collected, usually an empty list and a sum of 0.0.
                dailyLoadArrays.add(ArrayList(singleDayLoadArray))
                singleDayLoadArray.clear()
                cardioLoads.add(dailyCardioLoadSum)
                dayPointer = dayPointer.minusDays(1)
                dailyCardioLoadSum = 0.0
            }
        }
        // Reverse the order of the daily train load arrays
        cardioLoads.reverse()
        dailyLoadArrays.reverse()

        // Set CL to -1 on the leading days with sum value 0.0, up to the first day with load
        for (index in cardioLoads.indices) {
            if (cardioLoads[index] != 0.0) {
                break
            }
            cardioLoads[index] = -1.0
        }
        return Pair(cardioLoads, dailyLoadArrays)
    }

    internal fun getFromAndToLocalDates(): Pair<LocalDate, LocalDate> {
        val startDayOfWeek = userPreferencesRepository.getStartDayOfWeek()
        val toLocalDate = DateOffsetUtils.getStartOfWeek(LocalDate.now(), startDayOfWeek)
        // The end is five weeks after the current week's start, so the range includes future days,
        // and a caller-supplied end later than that is clamped to it.
        val maxDaysToCalculateCardioLoad: LocalDate = toLocalDate.plusWeeks(5)
        if (fromLocalDate != null && this.toLocalDate != null) {
            return if (this.toLocalDate.isAfter(maxDaysToCalculateCardioLoad)) {
                return Pair(fromLocalDate, maxDaysToCalculateCardioLoad)
            } else {
                return Pair(fromLocalDate, this.toLocalDate)
            }
        }
        // The default start is four weeks before the current week's start. It moves back to the
        // oldest session's week only when a full sync is needed and that week is earlier.
        val fromLocalDate = toLocalDate.minusWeeks(4)
        val oldestCardioLoadDate = getOldestCardioLoadDate().toLocalDate()
        val oldestDateWeekDayAtStart = DateOffsetUtils.getStartOfWeek(oldestCardioLoadDate, startDayOfWeek)
        val requireFullSync = isFullSyncRequired(oldestDateWeekDayAtStart)
        return if (requireFullSync && oldestDateWeekDayAtStart.isBefore(fromLocalDate)) {
            Pair(oldestDateWeekDayAtStart, maxDaysToCalculateCardioLoad)
        } else {
            Pair(fromLocalDate, maxDaysToCalculateCardioLoad)
        }
    }

    /**
     * Builds a holder from the per-day lists and a TrainingLoadCalculator over the daily sums,
     * then passes it to the internal overload.
     */
    suspend fun updateCardioLoadStatusData(
        cardioLoadSumData: Pair<List<Double>, List<List<Double>>>,
        fromDateTime: DateTime,
        toDateTime: DateTime,
    ) {
        val cardioLoadStatusDataHolder =
            CardioLoadStatusDataHolder(
                cardioLoadSumData.second,
                TrainingLoadCalculator(cardioLoadSumData.first),
                logger,
            )

        updateCardioLoadStatusData(
            cardioLoadStatusDataHolder,
            fromDateTime,
            toDateTime,
        )
    }

    // Compares cardio load status data received from calculation vs DB data and
    // stores new values if any
    internal suspend fun updateCardioLoadStatusData(
        cardioLoadStatusDataHolder: CardioLoadStatusDataHolder,
        fromDateTime: DateTime,
        toDateTime: DateTime,
    ) {
        // All four holder arrays must be nonempty and equally long, or ExecutionException is
        // thrown. Index size - i maps i = 1 to toDateTime's day and i = 2 to the day before, so
        // the arrays must end on toDateTime and reach back at least to fromDateTime.
        logger.log("update cardio load $fromDateTime - $toDateTime")
        val acuteLoads = cardioLoadStatusDataHolder.getAcuteLoads()
        val chronicLoads = cardioLoadStatusDataHolder.getChronicLoads()
        val cardioLoadValidities = cardioLoadStatusDataHolder.getValidities()
        val cardioLoadAverages = cardioLoadStatusDataHolder.get90DayAverages()

        if (acuteLoads.isEmpty() ||
            acuteLoads.size != chronicLoads.size ||
            acuteLoads.size != cardioLoadValidities.size ||
            acuteLoads.size != cardioLoadAverages.size
        ) {
            throw ExecutionException(
                "Acute ${acuteLoads.size}, chronic ${chronicLoads.size} , validities ${cardioLoadValidities.size}" +
                    " or , averages ${cardioLoadAverages.size} array size mismatch",
                null,
            )
        }

        // Loop over the days from the end date back to the start date and store the data to DB
        var dateAtStartOfDay = toDateTime.withTimeAtStartOfDay()
        var cardioLoadUpdated = false
        var createMessageOnce = false
        var i = 1
        while (dateAtStartOfDay.isAfter(fromDateTime.minusDays(1))) {
            val localDate = dateAtStartOfDay.toLocalDate()
            val cardioLoadStatusDataFromDB: DailyCardioLoadStatus? =
                repository.getCardioLoadStatusByDate(localDate)
            val acute = acuteLoads[acuteLoads.size - i]
            val chronic = chronicLoads[acuteLoads.size - i]
            val average = cardioLoadAverages[cardioLoadAverages.size - i]
            val validity = CardioLoadValidity.from(cardioLoadValidities[cardioLoadValidities.size - i].value)
            val nowMillis = DateTime.now().millis
            val cardioLoadStatusDataFromCalculation = LocalCardioLoadReference(localDate, chronic, acute, average, validity, nowMillis)

            // A missing record is inserted. Consecutive insertions append their dates to one log
            // line, while an update resets createMessageOnce, so the next insertion starts a new
            // line.
            if (cardioLoadStatusDataFromDB == null) {
                if (createMessageOnce) {
                    logger.append(localDate.toString())
                } else {
                    logger.log("Creating new CardioLoadStatus for date(s)").append(localDate.toString())
                    cardioLoadUpdated = true
                    createMessageOnce = true
                }
                repository.addCardioLoadStatus(cardioLoadStatusDataFromCalculation)
            } else {
                // An existing record is rewritten only when it is not equal to the newly
                // calculated value.
                if (cardioLoadStatusDataFromDB != cardioLoadStatusDataFromCalculation) {
                    logger.log("Updating existing CardioLoadStatus for date").append(localDate.toString())
                    repository.updateCardioLoadStatus(cardioLoadStatusDataFromCalculation)
                    cardioLoadUpdated = true
                    createMessageOnce = false
                }
            }
            i++
            dateAtStartOfDay = dateAtStartOfDay.minusDays(1)
        }
        // The observer is called at most once per run, and only after every day in the range has
        // been stored.
        if (cardioLoadUpdated) {
            observer?.onCardioLoadChanged()
        }
    }

    override fun getName(): String {
        return "CardioLoadCalculator"
    }

    override fun call(): SyncTaskResult {
        val localDates: Pair<LocalDate, LocalDate> = getFromAndToLocalDates()
        // A from date after the to date fails the task without calculating. This is possible with
        // caller dates, including a from date beyond the five-week clamp.
        if (localDates.first.isAfter(localDates.second)) {
            AppLogger.log(
                name,
                "${localDates.second} from date must be before ${localDates.first} end date",
            )
            return SyncTaskResult.Failed
        }

        // Both ends become UTC midnights, so the day boundaries in the sums and in the update loop
        // are UTC days.
        val fromDateTime = localDates.first.toDateTimeAtStartOfDay(DateTimeZone.UTC)
        val toDateTime = localDates.second.toDateTimeAtStartOfDay(DateTimeZone.UTC)

        processCardioLoadStatusHistory(fromDateTime, toDateTime)
        // The task result is taken from the logger's printed state, not from the calculation
        // itself.
        return logger.print().result
    }
}
