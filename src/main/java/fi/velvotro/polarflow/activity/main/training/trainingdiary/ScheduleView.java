/*
 * Shows a legend of up to three rows for one calendar week and wires a click on each row. The
 * third row shows training program week progress. The first and second rows show a planned target
 * and an executed session, or prompts to add an item. Which rows appear depends on whether
 * weekStart is the current week, a past week or a future week, found by comparing it with the
 * start of today's week under the user's start day. Clicks open the analysis or target screen,
 * open the add item dialog, or switch the calendar tab through the callback.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.GlyphRowsBinding;

import androidx.core.content.ContextCompat;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisPagerActivity;
import fi.velvotro.polarflow.activity.main.training.trainingtarget.TrainingTargetPagerActivity;
import fi.velvotro.polarflow.data.atp.utils.AtpDrawableUtils;
import fi.velvotro.polarflow.data.trainingsession_data.perioddata.PerformanceTestType;
import fi.velvotro.polarflow.models.atp.TrainingProgramWeekProgress;
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.remote.representation.protobuf.Types;

import org.joda.time.LocalDate;

public class ScheduleView extends LinearLayout {
    private GlyphRowsBinding binding;
    /**
     * This is set the first time a performance test session is bound and then kept for the life of
     * this view, so later binds can restore the original background.
     */
    private Drawable.ConstantState secondGlyphBackground;

    public ScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateBinding(context);
    }

    private void inflateBinding(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = GlyphRowsBinding.inflate(inflater, this, true);
    }

    public void bindWeek(
            WeekTrainingDiaryRecyclerViewItems.TrainingSessionItem trainingSessionItem,
            TrainingProgramWeekProgress weekProgress,
            WeekTrainingDiaryRecyclerViewItems.TrainingTargetItem trainingTargetItem,
            LocalDate weekStart,
            StartDayOfWeek startDayOfWeek,
            CalendarTabFragment.CalendarTabCallback callback
    ) {
        // weekStart is compared with this value using equals, so it must be computed with the same
        // start day. A week start that is off by one day is treated as a past or future week.
        final Types.PbStartDayOfWeek pbStartDayOfWeek = startDayOfWeek.toProtoType();
        final LocalDate currentWeekStart =
                FormatUtils.getWeekStartForProto(LocalDate.now(), pbStartDayOfWeek);

        // The third row is hidden first so that a row from an earlier bind of this view does not
        // linger. It reappears only when both the progress and its icon resource are non-null.
        binding.thirdRow.setVisibility(GONE);
        if (weekProgress != null) {
            Integer weekDrawable =
                    AtpDrawableUtils.INSTANCE.getWeekIconResource(weekProgress.getCurrentWeek());
            if (weekDrawable != null) {
                binding.thirdRow.setVisibility(VISIBLE);
                binding.thirdIcon.setImageResource(weekDrawable);
                // The current week and total weeks are formatted as one argument; for example,
                // week 3 of 12 gives "3/12".
                binding.thirdLabel.setText(getContext().getString(
                        R.string.atp_with_glyph_week_x_x,
                        weekProgress.getCurrentWeek() + "/" + weekProgress.getTotalWeekCount()
                ));
                binding.thirdRow.setOnClickListener(v -> {
                    // The callback is checked at click time, so a null callback leaves the row
                    // visible but doing nothing when clicked.
                    if (callback != null) {
                        callback.onTabModeChanged(CalendarTabMode.PROGRAMS);
                    }
                });
            }
        }

        // The current-week branch never hides secondRow; it shows it and sets the label, glyph and
        // listener.
        if (weekStart.equals(currentWeekStart)) {
            // current week
            if (trainingSessionItem != null) {
                binding.secondRow.setVisibility(VISIBLE);
                binding.secondGlyph.setGlyph(trainingSessionItem.categoryLabel);
                binding.secondLabel.setText(R.string.calendar_legend_execution);

                // mutate() gives this view its own drawable, so recoloring does not tint other
                // views sharing the same background. Binds without a test restore the original.
                if (trainingSessionItem.performanceTestType != PerformanceTestType.NONE) {
                    // The state is cached before mutate() is called, so it holds the untinted
                    // original. getBackground() must return a GradientDrawable here, or the cast
                    // throws ClassCastException.
                    if (secondGlyphBackground == null) {
                        secondGlyphBackground = binding.secondGlyph.getBackground().getConstantState();
                    }
                    final GradientDrawable bg = (GradientDrawable) binding.secondGlyph.getBackground().mutate();
                    bg.setColor( ContextCompat.getColor(getContext(), R.color.theme_color_logo));
                } else if (secondGlyphBackground != null) {
                    // This runs only after a test session has been bound once. newDrawable() gives
                    // a fresh copy of the original, replacing the tinted drawable rather than
                    // reusing it.
                    binding.secondGlyph.setBackground(secondGlyphBackground.newDrawable());
                }

                // The session's own week start, computed with the same start day as
                // currentWeekStart, is passed on to the analysis screen.
                LocalDate sessionWeek = FormatUtils.getWeekStartForProto(trainingSessionItem.localDateTime.toLocalDate(), pbStartDayOfWeek);
                binding.secondRow.setOnClickListener(v -> openAnalysis(trainingSessionItem, sessionWeek, v));
            } else {
                // With no session this week, the row prompts the user to add one, and the dialog
                // opens on today's date.
                binding.secondRow.setVisibility(VISIBLE);
                binding.secondLabel.setText(R.string.calendar_legend_execution_none);
                binding.secondGlyph.setGlyph(getContext().getString(R.string.glyph_plus_icon));
                binding.secondRow.setOnClickListener(ScheduleView::showAddDialogToday);
            }

            // For the first row, a target takes priority. With only a session, the row offers to
            // add a planned item for today. With neither, the row is hidden and only the second
            // row shows.
            if (trainingTargetItem != null) {
                binding.firstRow.setVisibility(VISIBLE);
                binding.firstGlyph.setGlyph(trainingTargetItem.categoryLabel);
                binding.firstLabel.setText(R.string.calendar_legend_planned);

                LocalDate targetWeek = FormatUtils.getWeekStartForProto(trainingTargetItem.localDateTime.toLocalDate(), pbStartDayOfWeek);
                binding.firstRow.setOnClickListener(v -> openTarget(trainingTargetItem, targetWeek, v));
            } else if (trainingSessionItem != null) {
                binding.firstRow.setVisibility(VISIBLE);
                binding.firstGlyph.setGlyph(getContext().getString(R.string.glyph_plus_icon));
                binding.firstLabel.setText(R.string.calendar_legend_planned);
                binding.firstRow.setOnClickListener(ScheduleView::showAddDialogFromCell);
            } else {
                binding.firstRow.setVisibility(GONE);
            }
        } else if (weekStart.isBefore(currentWeekStart)) {
            // Past weeks never show a planned row. The second row offers to add an item dated at
            // the week's start.
            binding.firstRow.setVisibility(GONE);
            binding.secondRow.setVisibility(VISIBLE);
            binding.secondLabel.setText(R.string.calendar_legend_execution_none_past);
            binding.secondGlyph.setGlyph(getContext().getString(R.string.glyph_plus_icon));
            binding.secondRow.setOnClickListener(v -> showPastAddDialog(weekStart, v));
        } else if (weekStart.isAfter(currentWeekStart)) {
            // Future weeks show only the first row, with the "none" label, and the dialog starts
            // at the week's start.
            binding.secondRow.setVisibility(GONE);
            binding.firstRow.setVisibility(VISIBLE);
            binding.firstLabel.setText(R.string.calendar_legend_execution_none);
            binding.firstGlyph.setGlyph(getContext().getString(R.string.glyph_plus_icon));
            binding.firstRow.setOnClickListener(v -> showFutureAddDialog(weekStart, v));
        }
    }

    /**
     * The dialog helpers differ only in the date they pass: weekStart for past and future weeks,
     * and today for the two current-week cases.
     */
    private static void showFutureAddDialog(LocalDate weekStart, View v) {
        new AddCalendarItemDialog(v.getContext(), weekStart).show();
    }

    private static void showPastAddDialog(LocalDate localDate, View v) {
        new AddCalendarItemDialog(v.getContext(), localDate).show();
    }

    private static void showAddDialogFromCell(View v) {
        new AddCalendarItemDialog(v.getContext(), LocalDate.now()).show();
    }

    private static void openTarget(WeekTrainingDiaryRecyclerViewItems.TrainingTargetItem trainingTargetItem, LocalDate weekStart, View v) {
        // The target is identified by its timeMillis. The week start is sent as epoch milliseconds
        // for the start of that day in the default time zone, via Joda's toDate().
        Intent trainingTargetIntent = new Intent(v.getContext(), TrainingTargetPagerActivity.class);
        trainingTargetIntent.putExtra("intent_training_target_id", trainingTargetItem.timeMillis);
        trainingTargetIntent.putExtra("intent_training_week_start", weekStart.toDate().getTime());
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the view's context is not an
        // Activity.
        trainingTargetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        v.getContext().startActivity(trainingTargetIntent);
    }

    private static void showAddDialogToday(View v) {
        new AddCalendarItemDialog(v.getContext(), LocalDate.now()).show();
    }

    private static void openAnalysis(WeekTrainingDiaryRecyclerViewItems.TrainingSessionItem itemString, LocalDate weekStart, View v) {
        Intent trainingSessionIntent = new Intent(v.getContext(), TrainingAnalysisPagerActivity.class);
        // The session is identified by its dateString under the natural key extra, and the week
        // start is sent the same way as in openTarget.
        trainingSessionIntent.putExtra("intent_natural_key", itemString.dateString);
        trainingSessionIntent.putExtra("intent_training_week_start", weekStart.toDate().getTime());
        trainingSessionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        v.getContext().startActivity(trainingSessionIntent);
    }
}
