/*
 * Recomputes stored daily cardio load statuses as a sync task. call picks a date range, either
 * from the constructor bounds or from the week setting and the oldest valid training session, and
 * getDailyCardioLoadSums then sums session loads per day over that range plus the 90 days before
 * it. Those sums feed a CardioLoadStatusDataHolder, whose acute, chronic, validity and average
 * lists are written day by day, adding or replacing repository rows. A second pass over the same
 * range attaches each stored day's earlier load levels. One SyncLogBuilder collects messages
 * throughout and is flushed once, at the end of call.
 */
package fi.velvotro.polarflow.data.cardioload_data

import timeutil.DateTimeUtils.weekStart
import app.repository.TrainingSessionRepositoryMediator
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.deprecatedsync.utils.SyncLogBuilder
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.iterator
import fi.velvotro.polarflow.core.utils.mapSuspend
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.models.cardioload.CardioLoadLevel
import fi.velvotro.polarflow.models.cardioload.CardioLoadValidity
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.Validity
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

/**
 * A class for making cardio load calculation and update.
 * See [updateCardioLoadStatusData] for details.
 *
 */
class CardioLoadCalculator(private val fromLocalDate: LocalDate?, private val toLocalDate: LocalDate?, private val repository: CardioLoadRepository, private val userPreferencesRepository: UserPreferencesRepository, private val trainingSessionRepositoryMediator: TrainingSessionRepositoryMediator) : SyncTask() {
    
    override fun getName(): String {
        return "CardioLoadCalculator"
    }
    
    /**
     * Shared by every step of a run and passed into the data holder, so all messages land in one
     * log that call flushes.
     */
    private val logger = SyncLogBuilder(this)
    
    override fun call(): SyncTaskResult? {
        val dates = getFromAndToLocalDates()
        // An inverted range fails the task before any repository is read or written.
        if (dates.first.isAfter(dates.second)) {
            Logger.warn(
                "CardioLoadCalculator", "${dates.second} from date must be before ${dates.first} end date"
            )
            return SyncTaskResult.Failed
        }
        
        // Both bounds become UTC midnights, and every later step walks whole days from these
        // values.
        val startDate = dates.first.toDateTimeAtStartOfDay(DateTimeZone.UTC)
        val endDate = dates.second.toDateTimeAtStartOfDay(DateTimeZone.UTC)
        
        val result = processCardioLoadStatusHistory(startDate, endDate)
        // Flushed after processing whether it succeeded or failed, since
        // processCardioLoadStatusHistory returns instead of throwing for the handled error.
        logger.flush()
        return result
    }
    
    /**
     * Walks from endTime back to startTime, both days included, and pairs each day with list
     * entries counted from the end, so the last entry belongs to endTime's day, the one before to
     * the day before, and so on; the lists must hold at least as many entries as there are days in
     * the range.
     */
    private suspend fun calculateAndSaveCardioLoads(endTime: DateTime, startTime: DateTime, acuteLoads: List<Double>, chronicLoads: List<Double>, averages: List<Double>, validities: List<Validity>) {
        var currentDate = endTime.withTimeAtStartOfDay()
        var doneDays = 1
        var hasCreatingDates = false
        // Comparing against startTime minus one day keeps startTime's own day in the loop.
        while (currentDate.isAfter(startTime.minusDays(1))) {
            val loadDate = currentDate.toLocalDate()
            // find data from repositories
            val databaseStatus = repository.getCardioLoadStatusByDate(loadDate)
            val acuteLoad = acuteLoads[acuteLoads.size - doneDays]
            // Indexing by acuteLoads.size is valid only because updateCardioLoadStatusData has
            // already required all four lists to be the same size.
            val chronicLoad = chronicLoads[acuteLoads.size - doneDays]
            val averagePhysicalInfo = averages[averages.size - doneDays]
            val validity = CardioLoadValidity.from(validities[validities.size - doneDays].value)
            // Every computed status carries the current time as its calculation time.
            val calculationDate = DateTime.now().millis
            
            val calculated = LocalCardioLoadReference(
                loadDate, chronicLoad, acuteLoad,
                averagePhysicalInfo, validity, calculationDate, emptyList()
            )
            
            // Missing days are inserted, days that differ are replaced, and days equal to the
            // computed value are left alone; runs of consecutive inserts share one log line, and
            // an update ends the run.
            if (databaseStatus == null) {
                if (hasCreatingDates) {
                    logger.appendField(loadDate.toString())
                } else {
                    logger.appendBracketed("Creating new CardioLoadStatus for date(s)")
                        .appendField(loadDate.toString())
                    hasCreatingDates = true
                }
                repository.addCardioLoadStatus(calculated)
            } else if (databaseStatus != calculated) {
                logger.appendBracketed("Updating existing CardioLoadStatus for date")
                    .appendField(loadDate.toString())
                repository.updateCardioLoadStatus(calculated)
                hasCreatingDates = false
            }
            doneDays++
            currentDate = currentDate.minusDays(1)
        }
    }
    
    /**
     * Must run after calculateAndSaveCardioLoads, because it reads back the statuses just saved
     * and only enriches days that already have a stored row.
     */
    private suspend fun calculateAndSaveCardioLoads14DaysHistory(startDate: DateTime, endDate: DateTime) {
        var currentDate = startDate.withTimeAtStartOfDay()
        while (currentDate.isBefore(endDate.plusDays(1))) {
            val loadDate = currentDate.toLocalDate()
            // find data from repositories
            val databaseStatus = repository.getCardioLoadStatusByDate(loadDate)
            if (databaseStatus == null) {
                currentDate = currentDate.plusDays(1)
                continue
            }
            
            // add last 14 days history
            val daysAgo14 = loadDate.minusDays(14)
            val daysAgo1 = loadDate.minusDays(1)
            // Dates from 14 days before loadDate through the day before it, oldest first.
            val daysAgo14To1 = (daysAgo14..daysAgo1).iterator().asSequence().toList()
            val loadStatusesLast14Days = daysAgo14To1
                .mapSuspend { date -> repository.getCardioLoadStatusByDate(date) }
                .map { it?.trainingCardioLoadLevel?.value ?: CardioLoadLevel.INVALID.value }
            
            // updated status with the 14 days history
            val updatedLoadStatus = LocalCardioLoadReference(
                databaseStatus.localDate,
                databaseStatus.chronicCardioLoad,
                databaseStatus.acuteCardioLoad,
                databaseStatus.get90DayAverage(),
                databaseStatus.validity,
                DateTime.now().millis,
                loadStatusesLast14Days
            )
            
            // Rewrites the row with its stored values unchanged apart from a new calculation time
            // and the history list.
            repository.updateCardioLoadStatus(updatedLoadStatus)
            logger.appendBracketed("Updating 14 days history on existing CardioLoadStatus for date")
                .appendField(loadDate.toString())
            currentDate = currentDate.plusDays(1)
        }
    }
    
    private fun getOldestCardioLoadDate(): DateTime {
        
        // With no valid training session the current time is used, so the oldest date falls in the
        // current week.
        return getOldestTrainingSession()?.dateTime ?: DateTime.now()
    }
    
    private fun getOldestTrainingSession(): TrainingSessionSnapshot? {
        return runBlocking {
            trainingSessionRepositoryMediator.getOldestValidTrainingSession()
        }
    }
    
    private fun getTrainingSessionReferences(start: Long, end: Long): List<TrainingSessionSnapshot> {
        return runBlocking {
            trainingSessionRepositoryMediator.getValidTrainingSessionSnapshots(start, end)
        }
    }
    
    /**
     * A full range is needed when today has no status, or else when the week start of the oldest
     * training has none.
     */
    private fun isFullSyncRequired(oldestTraining: LocalDate): Boolean {
        return runBlocking {
            if (repository.getCardioLoadStatusByDate(LocalDate.now()) == null) {
                true
            } else {
                repository.getCardioLoadStatusByDate(oldestTraining) == null
            }
        }
    }
    
    private fun processCardioLoadStatusHistory(from: DateTime, to: DateTime): SyncTaskResult {
        // Runs outside the try, so only failures from the update step are turned into a Failed
        // result.
        val cardioLoadData = getDailyCardioLoadSums(from, to)
        
        return try {
            val firstDate = from.toLocalDate()
            val lastDate = to.toLocalDate()
            
            logger.appendBracketed("Calculating daily cardio load status $firstDate - $lastDate ").incrementTotal()
            runBlocking { updateCardioLoadStatusData(cardioLoadData, from, to) }
            
            logger.incrementSuccess()
            SyncTaskResult.Success(true, false, emptySet(), from.toLocalDate(), to.toLocalDate())
        } catch (ex: ExecutionException) {
            logger.appendBracketed("Calculation error!").setException(ex)
            SyncTaskResult.Failed
        }
    }
    
    /**
     * Get daily total load of training sessions during period.
     *
     * @param start start date
     * @param end end date
     * @return pair containing list of daily load and list of training session for calculation. List index 0 is the oldest date.
     * First = List containing daily cardio load values.
     * Second = List containing training session cardio load values.
     */
    fun getDailyCardioLoadSums(start: DateTime, end: DateTime): Pair<List<Double>, List<List<Double>>> {
        val dailyLoads = ArrayList<Double>()
        val dailyTrainingSessions = ArrayList<List<Double>>()
        var trainingSessionLoadsSum = 0.0
        val trainingSessionLoads = ArrayList<Double>()
        var currentDate = end.withTimeAtStartOfDay()
        // Ninety extra days before start give the chronic load its history. For start and end on
        // the same day, the loop produces 91 daily entries.
        val chronicLoadStartDate = start.minusDays(90)
        // Subtracting one millisecond from the next midnight keeps every session on end's day in
        // the query.
        val referencesOfTrainingSessions = getTrainingSessionReferences(chronicLoadStartDate.millis, end.withTimeAtStartOfDay().plusDays(1).millis - 1).toMutableList()
        
        // Reads days newest first and consumes sessions from the head of the list, which requires
        // the snapshots to be ordered newest first; a day stays current until its head session no
        // longer matches it.
        while (currentDate.isAfter(chronicLoadStartDate.minusDays(1))) {
            // reached last loaded training session, only empty days remain
            if (referencesOfTrainingSessions.isEmpty()) {
                // After the last session is used up, each remaining day gets a zero sum and an
                // empty session list.
                dailyTrainingSessions.add(ArrayList(trainingSessionLoads))
                trainingSessionLoads.clear()
                dailyLoads.add(trainingSessionLoadsSum)
                currentDate = currentDate.minusDays(1)
                trainingSessionLoadsSum = 0.0
                continue
            }
            
            // training sessions for this day, there might be 1-N, add
            if (referencesOfTrainingSessions[0].dateTime.toLocalDate() == currentDate.toLocalDate()) {
                // Several sessions on one day are added one per pass while currentDate stays the
                // same.
                val currentTrainingSessionLoad = referencesOfTrainingSessions.removeAt(0).cardioLoad.toDouble()
                trainingSessionLoads.add(currentTrainingSessionLoad)
                trainingSessionLoadsSum += currentTrainingSessionLoad
            } else {
                // The head belongs to an earlier day, so the current day's totals are closed and
                // the loop steps back one day.
                dailyLoads.add(trainingSessionLoadsSum)
                dailyTrainingSessions.add(ArrayList(trainingSessionLoads))
                trainingSessionLoads.clear()
                trainingSessionLoadsSum = 0.0
                currentDate = currentDate.minusDays(1)
            }
        }
        
        // Reverse lists, as loop above reads days from the newest to the oldest
        dailyLoads.reverse()
        dailyTrainingSessions.reverse()
        
        // The empty days at the start of the period are marked with negative load value.
        var i = 0
        // Leading zero days become -1 up to the first day with load, so a list of 0, 0, 5, 0
        // becomes -1, -1, 5, 0; zeros after that stay as they are.
        for (l in dailyLoads) {
            if (l == 0.0) {
                dailyLoads[i] = -1.0
                i++
            } else {
                break
            }
        }
        
        return Pair(dailyLoads, dailyTrainingSessions)
    }
    
    /**
     * Calculate the interval between start and end dates.
     * The end date is limited to five weeks after the start of the current week.
     */
    internal fun getFromAndToLocalDates(): Pair<LocalDate, LocalDate> {
        val firstDayOfWeek = runBlocking { userPreferencesRepository.getStartDayOfWeek() }
        // The week start of today becomes the default end, with defaults four weeks back and a cap
        // five weeks ahead. If weeks start on Monday and today is a Wednesday, the default end is
        // the Monday two days ago.
        val defaultEndDate = weekStart(LocalDate.now(), firstDayOfWeek)
        val defaultStartDate = defaultEndDate.minusWeeks(4)
        var maxEndDate = defaultEndDate.plusWeeks(5)
        
        // When either bound is missing, both are replaced: the range runs back to the oldest
        // training week only when a full range is needed and that week is older than the default
        // start.
        if (fromLocalDate == null || toLocalDate == null) {
            val oldestDate = weekStart(getOldestCardioLoadDate().toLocalDate(), firstDayOfWeek)
            
            if (isFullSyncRequired(oldestDate) && oldestDate.isBefore(defaultStartDate)) {
                return Pair(oldestDate, maxEndDate)
            }
            
            return Pair(defaultStartDate, maxEndDate)
        }
        
        val endDate = toLocalDate
        
        // Only the end is capped to maxEndDate; fromLocalDate is returned as given.
        if (endDate.isAfter(maxEndDate)) {
            return Pair(fromLocalDate, maxEndDate)
        }
        
        return Pair(fromLocalDate, endDate)
    }
    
    /**
     * Update database with cardio load statuses calculated from [calculationResult].
     *
     * @param calculationResult daily cardio load sums and training session cardio loads
     * @param startTime start time of first updated status
     * @param endTime end time of last updated status
     * @throws ExecutionException if array sizes do not match
     */
    suspend fun updateCardioLoadStatusData(calculationResult: Pair<List<Double>, List<List<Double>>>, startTime: DateTime, endTime: DateTime) {
        // The daily sums go to TrainingLoadCalculator and the per-session loads go directly to the
        // holder, which supplies the lists the internal overload checks.
        val holder = CardioLoadStatusDataHolder(calculationResult.second, TrainingLoadCalculator(calculationResult.first), logger)
        updateCardioLoadStatusData(holder, startTime, endTime)
    }
    
    internal suspend fun updateCardioLoadStatusData(holder: CardioLoadStatusDataHolder, startTime: DateTime, endTime: DateTime) {
        logger.appendBracketed("update cardio load $startTime - $endTime")
        val acuteLoads = holder.acuteLoads
        val chronicLoads = holder.chronicLoads
        val validities = holder.validities
        val averages = holder.get90DayAverages()
        
        // A size mismatch would misalign the end-based indexing in calculateAndSaveCardioLoads, so
        // it is rejected before any write.
        if (acuteLoads.isEmpty() || acuteLoads.size != chronicLoads.size || acuteLoads.size != validities.size || acuteLoads.size != averages.size) {
            throw ExecutionException("Acute ${acuteLoads.size}, chronic ${chronicLoads.size} , validities ${validities.size} or , averages ${averages.size} array size mismatch", null)
        }
        
        calculateAndSaveCardioLoads(endTime, startTime, acuteLoads, chronicLoads, averages, validities)
        // Called second so the history pass sees the statuses created or updated by the first
        // pass.
        calculateAndSaveCardioLoads14DaysHistory(startTime, endTime)
    }
}
