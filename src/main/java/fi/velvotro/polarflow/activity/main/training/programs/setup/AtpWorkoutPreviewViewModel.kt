/*
 * Turns the WorkoutData extra into the WorkoutPreviewData that the preview activity observes. init
 * reads the extra and filter flag from the SavedStateHandle. publishPreview takes the first week's
 * weekday as the start of every week and maps each kept week through buildDayMap. The result is
 * posted once to preview.
 */
package fi.velvotro.polarflow.activity.main.training.programs.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fi.velvotro.polarflow.data.atp.utils.AtpColorUtils
import fi.velvotro.polarflow.data.atp.utils.AtpDrawableUtils
import fi.velvotro.polarflow.models.atp.LevelResourceBackgroundType
import fi.velvotro.polarflow.models.atp.LevelResourceIconSize
import fi.velvotro.polarflow.models.atp.WeekDay
import fi.velvotro.polarflow.models.atp.WorkoutData
import fi.velvotro.polarflow.models.atp.WorkoutDataWeek
import fi.velvotro.polarflow.models.atp.WorkoutPreviewData
import fi.velvotro.polarflow.models.atp.WorkoutPreviewTarget
import fi.velvotro.polarflow.models.atp.WorkoutPreviewWeek
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

class AtpWorkoutPreviewViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    private val mutablePreview = MutableLiveData<WorkoutPreviewData>()
    val preview: LiveData<WorkoutPreviewData> = mutablePreview

    init {
        // Without the extra nothing is published; a missing filter flag defaults to false.
        val extras = savedStateHandle.get<WorkoutData>("fi.velvotro.polarflow.activity.main.training.programs.EXTRA_WORKOUT_PREVIEW_PERIOD")
        if (extras != null) {
            val filterWeeks = savedStateHandle.get<Boolean>("fi.velvotro.polarflow.activity.main.training.programs.EXTRA_WORKOUT_PREVIEW_FILTER_WEEKS") ?: false
            viewModelScope.launch {
                publishPreview(extras, filterWeeks)
            }
        }
    }

    // Maps each day of the week, starting from firstDayOfWeek, to its date and the targets on that date
    private fun buildDayMap(
        dataWeek: WorkoutDataWeek,
        firstDayOfWeek: WeekDay
    ): Map<WeekDay, Pair<LocalDate, List<WorkoutPreviewTarget>>> {

        // Dates are assigned by position: index 0 is the week's start date and index 6 is six days
        // later, so a key matches its date only when startDate falls on firstDayOfWeek. Targets
        // dated outside those seven days appear in no entry, and a day without targets gets an
        // empty list.
        val result: MutableMap<WeekDay, Pair<LocalDate, List<WorkoutPreviewTarget>>> = mutableMapOf()
        WeekDay.orderByWeekDay(firstDayOfWeek).forEachIndexed { index, weekDay ->
            val date = LocalDate(dataWeek.startDate).plusDays(index)
            val targets = dataWeek.targets
                .filter { target -> LocalDate(target.date) == date }

            result[weekDay] = Pair(date, targets)
        }

        return result
    }

    /**
     * Publishes preview and optionally filters weeks that are in the past
     *
     * @param filterWeeks will display weeks that start after today
     */
    fun publishPreview(workoutData: WorkoutData, filterWeeks: Boolean) {
        // Taken from the first week before filtering, so it stays the same when that week is
        // dropped; an empty weeks list makes first() throw NoSuchElementException.
        val startDayOfWeek = WeekDay.fromInt(LocalDate(workoutData.weeks.first().startDate).dayOfWeek)

        val previewWeeks = workoutData.weeks.filter {
            // isAfter is strict, so with filtering on, a week starting today is dropped along with
            // earlier ones; week numbers are kept, so the shown numbering can skip.
            !filterWeeks || it.startDate.isAfter(LocalDate.now())
        }.map { week ->
            val weekDataMap = buildDayMap(week, startDayOfWeek)
            WorkoutPreviewWeek(
                weekNumber = week.weekNumber,
                weekIcon = AtpDrawableUtils.getWeekIconResource(week.weekNumber),
                dateAndTargetsForDay = weekDataMap
            )
        }
        mutablePreview.value = WorkoutPreviewData(
            startDayOfWeek = startDayOfWeek,
            level = workoutData.level,
            levelIcon = AtpDrawableUtils.getLevelResourceIcon(workoutData.level, LevelResourceIconSize.MEDIUM),
            backgroundColor = AtpColorUtils.getLevelResourceColor(LevelResourceBackgroundType.COLOR_TOP, workoutData.level),
            weeks = previewWeeks
        )
    }
}
