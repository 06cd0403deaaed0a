/*
 * Supplies a horizontal list with one week view per week date. On bind, it gives each view its
 * week, the shared graph maximum, and only the training sessions and daily statuses that fall near
 * that week. The full session and status lists are scanned again on every bind.
 */
package fi.velvotro.polarflow.activity.main.cardioloadstatus;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.cardio.views.CardioLoadBuildupWeekView;

import fi.velvotro.polarflow.data.cardioload_data.DailyCardioLoadStatus;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot;
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek;
import fi.velvotro.polarflow.util.DateUtils2;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class CardioLoadBuildupAdapter extends RecyclerView.Adapter
{
    /**
     * Read from the repository singleton when the adapter is built. setGraphMaxValue only stores a
     * new value, which reaches views at their next bind.
     */
    private float graphMaxValue = UserDataRepository.getInstance().getCardioLoadLandscapeGraphMax();
    private final List<LocalDate> weeks;
    private final List<TrainingSessionSnapshot> trainingSessions;
    private final List<DailyCardioLoadStatus> dailyStatuses;
    private final StartDayOfWeek startDayOfWeek;
    private final CardioLoadPaints listener;

    CardioLoadBuildupAdapter(
        List<LocalDate> weekDates,
        List<TrainingSessionSnapshot> trainingSessionSnapshots,
        List<DailyCardioLoadStatus> dailyCardioLoadStatuses,
        StartDayOfWeek startDayOfWeek,
        CardioLoadPaints listener)
    {
        weeks = weekDates;
        trainingSessions = trainingSessionSnapshots;
        dailyStatuses = dailyCardioLoadStatuses;
        this.startDayOfWeek = startDayOfWeek;
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        // One item per week start date, so an empty list shows nothing.
        return weeks.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        WeekViewHolder viewHolder = (WeekViewHolder) holder;
        // setWeek must come first because the filters below read the start and end dates back from
        // the view.
        viewHolder.weekView.setWeek(weeks.get(position), startDayOfWeek);
        viewHolder.weekView.setGraphMaxValue(graphMaxValue);

        viewHolder.weekView.setTrainingSessionSnapshots(filterTrainingSessions(viewHolder.weekView, trainingSessions));
        viewHolder.weekView.setCardioLoadStatuses(filterDailyStatuses(viewHolder.weekView, dailyStatuses));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Width wraps the week view's own size, and height fills the list.
        CardioLoadBuildupWeekView view = new CardioLoadBuildupWeekView(parent.getContext(), listener);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new WeekViewHolder(view);
    }

    void setGraphMaxValue(float graphMaxValue)
    {
        this.graphMaxValue = graphMaxValue;
    }

    /**
     * Builds a new list for each bind and keeps the input order. An empty input gives an empty
     * result.
     */
    private static List<DailyCardioLoadStatus> filterDailyStatuses(CardioLoadBuildupWeekView weekView, List<DailyCardioLoadStatus> statuses)
    {
        LocalDate weekStart = weekView.getStartDate();
        LocalDate weekEnd = weekView.getEndDate();
        List<DailyCardioLoadStatus> filtered = new ArrayList<>();
        for (DailyCardioLoadStatus status : statuses)
        {
            if (isInWeekRange(status.getLocalDate(), weekStart, weekEnd))
            {
                filtered.add(status);
            }
        }
        return filtered;
    }

    private static List<TrainingSessionSnapshot> filterTrainingSessions(CardioLoadBuildupWeekView weekView, List<TrainingSessionSnapshot> sessions)
    {
        LocalDate weekStart = weekView.getStartDate();
        LocalDate weekEnd = weekView.getEndDate();
        List<TrainingSessionSnapshot> filtered = new ArrayList<>();
        for (TrainingSessionSnapshot session : sessions)
        {
            // The session date is taken by formatting its date-time as a string and parsing that
            // string back into a local date.
            if (isInWeekRange(DateUtils2.parseLocalDate2(session.getDateTime().toString()), weekStart, weekEnd))
            {
                filtered.add(session);
            }
        }
        return filtered;
    }

    private static boolean isInWeekRange(LocalDate date, LocalDate start, LocalDate end)
    {
        // Both comparisons are strict, so the range runs from one day before the start to one day
        // after the end. For a week from day 10 to day 16, the bounds are day 8 and day 18, so
        // days 9 through 17 are kept.
        return date.isAfter(start.minusDays(2)) && date.isBefore(end.plusDays(2));
    }

    private static class WeekViewHolder extends RecyclerView.ViewHolder
    {
        final CardioLoadBuildupWeekView weekView;

        WeekViewHolder(CardioLoadBuildupWeekView weekView)
        {
            super(weekView);
            this.weekView = weekView;
        }
    }
}
