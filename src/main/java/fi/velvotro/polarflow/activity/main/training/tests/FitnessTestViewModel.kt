/*
 * Loads one stored fitness test by its start time and turns the user's own index into seven level
 * rows, from the highest level to the lowest, marking the row whose range holds the index. The
 * start time is parsed from the ISO-8601 key string on first use and moved to UTC. getViewModel
 * starts the load in viewModelScope and returns testData at once, so the list arrives later. It
 * also posts the update-enabled flag and the own index to their own LiveData.
 * getSecondaryViewModel marks the same test deleted and reports the outcome on a new LiveData.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestRepository
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat

class FitnessTestViewModel(
    private val repository: FitnessTestRepository,
    private val physicalInformationRepository: UserPhysicalInformationRepository,
    private val iso8601Date: String
) : ViewModel(), TestResultViewModelProvider {

    /**
     * Gets a value only when the repository finds a result for the start time; if it returns null,
     * observers never receive anything.
     */
    private val testData = MutableLiveData<JumpResultListItem>()
    private val ownIndexData = MutableLiveData<Int>()
    private val updateEnabledData = MutableLiveData<Boolean>()

    /**
     * Lazy, so a key string that does not parse only throws when getViewModel or
     * getSecondaryViewModel first reads the start time.
     */
    private val startTime: DateTime by lazy {
        ISODateTimeFormat.dateTime().parseDateTime(iso8601Date).withZone(DateTimeZone.UTC)
    }

    fun getOwnIndexData(): MutableLiveData<Int> {
        return ownIndexData
    }

    fun getUpdateEnabledData(): LiveData<Boolean> {
        return updateEnabledData
    }

    // Returns the range label for the given level, the own index if it falls in that range, and whether it does.
    private fun buildRangeTriple(upperLimits: ArrayList<Int>, index: Int, ownIndex: Int): Triple<String, String, Boolean> {
        // With upperLimits [30, 35, 40, 45, 50, 55], index 0 gives "< 30", index 3 gives "40 - 44"
        // and index 6 gives "> 54". Each limit is the lowest value of the next range.
        val title: String = when {
            index == 0 -> String.format("< %d", upperLimits[0])
            index == upperLimits.size -> String.format("> %d", upperLimits[index - 1] - 1)
            else -> String.format("%d - %d", upperLimits[index - 1], upperLimits[index] - 1)
        }
        // The callers pass indices 0 to 6, so the top branch is only reached when upperLimits
        // holds six limits. For the example list, index 6 spans 55 to Int.MAX_VALUE.
        val range: Pair<Int, Int> = when {
            index == 0 -> Pair(0, upperLimits[0] - 1)
            index == upperLimits.size -> Pair(upperLimits[upperLimits.size - 1], Int.MAX_VALUE)
            else -> Pair(upperLimits[index - 1], upperLimits[index] - 1)
        }

        var subTitle = ""
        var highlight = false
        // The bottom range starts at 0, so a negative own index falls in no range and no row is
        // highlighted.
        if (ownIndex in range.first..range.second) {
            subTitle = String.format("%d", ownIndex)
            highlight = true
        }

        return Triple(title, subTitle, highlight)
    }

    override fun setAnalytics(analytics: Analytics) {
        analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_OPEN_FITNESS_TEST)
    }

    override fun getViewModel(): LiveData<JumpResultListItem> {
        viewModelScope.launch {
            val fitnessTestResultItem = repository.getFitnessTestResultDataByStartTime(startTime)
            // A null result leaves all three LiveData untouched.
            fitnessTestResultItem?.let {result ->
                updateEnabledData.postValue(result.updateEnabled)
                ownIndexData.postValue(result.ownIndex)

                val userPhysicalInformation = physicalInformationRepository.getLocalPhysicalInformation()
                val upperLimits = FitnessLevelCalculator.getUpperLimits(userPhysicalInformation)
                val resultList = ArrayList<BaseTestResultItem>()
                val ownIndex = result.ownIndex
                // With no limits, the list stays empty but a JumpResultListItem is still emitted.
                if (upperLimits.isNotEmpty()) {

                    // Rows are added from index 6 down to 0, so the list runs from the highest
                    // level to the lowest.
                    val eliteTriple = buildRangeTriple(upperLimits, 6, ownIndex)
                    resultList.add(EliteTestResultItem(eliteTriple.first, eliteTriple.second, eliteTriple.third))

                    val veryGoodTriple = buildRangeTriple(upperLimits, 5, ownIndex)
                    resultList.add(VeryGoodTestResultItem(veryGoodTriple.first, veryGoodTriple.second, veryGoodTriple.third))

                    val goodTriple = buildRangeTriple(upperLimits, 4, ownIndex)
                    resultList.add(GoodTestResultItem(goodTriple.first, goodTriple.second, goodTriple.third))

                    val moderateTriple = buildRangeTriple(upperLimits, 3, ownIndex)
                    resultList.add(ModerateTestResultItem(moderateTriple.first, moderateTriple.second, moderateTriple.third))

                    val fairTriple = buildRangeTriple(upperLimits, 2, ownIndex)
                    resultList.add(FairTestResultItem(fairTriple.first, fairTriple.second, fairTriple.third))

                    val lowTriple = buildRangeTriple(upperLimits, 1, ownIndex)
                    resultList.add(LowTestResultItem(lowTriple.first, lowTriple.second, lowTriple.third))

                    val veryLowTriple = buildRangeTriple(upperLimits, 0, ownIndex)
                    resultList.add(VeryLowTestResultItem(veryLowTriple.first, veryLowTriple.second, veryLowTriple.third))
                }

                // Assigned directly because viewModelScope resumes on the main thread. The two
                // postValue calls above are delivered later, so observers may see this list before
                // the own index and the update flag.
                testData.value = JumpResultListItem(result.startTime, resultList)
            }
        }

        return testData
    }

    /**
     * Returns the raw constructor string, not the UTC-converted start time.
     */
    override fun getKey(): String {
        return iso8601Date
    }

    /**
     * Each call starts a new deletion and returns a new LiveData. Calling it deletes the test; it
     * does not only observe.
     */
    override fun getSecondaryViewModel(): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        viewModelScope.launch {
            result.value = repository.setFitnessTestDeletedByStartTime(startTime)
        }
        return result
    }
}
