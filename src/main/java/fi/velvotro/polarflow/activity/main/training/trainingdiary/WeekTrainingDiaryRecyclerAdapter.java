/*
 * Shows one week of a training diary as a single scrolling list built from a flat list of typed
 * items: a week title, a seven-day selector strip, a collapsible stats panel, then a header row
 * for each day followed by that day's entries, and a footer spacer. getItemViewType passes each
 * item's type code to onCreateViewHolder, which picks the row view, and onBindViewHolder uses the
 * same code to fill the row. Entry rows get click handlers that open detail screens, and some get
 * long-press handlers that mark the stored entity as deleted. The adapter keeps some state between
 * binds: a flag that limits the stats panel to one bind until resetUpdateWeekStatsViewValue is
 * called, the remembered open or closed state of the stats toggle, and the latest measured header
 * and entry heights, which size the footer.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.training.TrainingTestActivity;
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisPagerActivity;
import fi.velvotro.polarflow.activity.main.training.trainingtarget.TrainingTargetPagerActivity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.fitnesstest.FitnessTest;
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTarget;
import fi.velvotro.polarflow.util.DialogUtils;
import fi.velvotro.polarflow.util.FlowDateTimeFormats;
import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.polarflow.util.TrackerUtils;
import fi.velvotro.polarflow.util.Utils;
import fi.velvotro.polarflow.view.CenteredGridLayout;
import fi.velvotro.polarflow.view.FiveZones;
import fi.velvotro.polarflow.view.MoreLessToggleView;
import fi.velvotro.remote.representation.protobuf.Identifier;
import fi.velvotro.remote.representation.protobuf.TrainingSession;

import java.util.List;
import java.util.Locale;

import org.joda.time.DateTimeConstants;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

/**
 * Recycler view adapter for week training diary.
 */
public class WeekTrainingDiaryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = WeekTrainingDiaryRecyclerAdapter.class.getSimpleName();
    /**
     * Fixed list positions of the three leading rows. The same numbers are the type codes that
     * onCreateViewHolder and onBindViewHolder use for those rows.
     */
    public static final int POSITION_WEEK_HEADER = 0;
    public static final int POSITION_DAY_SELECTOR = 1;
    public static final int POSITION_WEEK_STATS = 2;

    /**
     * Used for resource lookups, string formatting and the remove dialogs during binding.
     * onCreateViewHolder inflates with the parent's context instead.
     */
    Context context;
    /**
     * Gives the root view height that sizes the footer and receives scrollTo calls from the day
     * selector.
     */
    private WeekTrainingDiaryFragment parentFragment;
    /**
     * The item list is stored as passed in. An item's index is its adapter position, and its type
     * field picks both the row view and the bind branch.
     */
    private final List<WeekTrainingDiaryRecyclerViewItems.Item> data;
    /**
     * Sessions that feed the heart-rate zone chart in the stats panel. When this is null the chart
     * stays hidden.
     */
    private final List<TrainingSession.PbTrainingSession> trainingSessionProtoList;
    /**
     * Cells for the stats grid. When this is null the grid is neither initialised nor updated.
     */
    private final List<CenteredGridLayout.GridElementData> gridElementDataList;
    /**
     * Both colours are resolved once here, so binding never looks them up again. The current-day
     * colour also marks today's header, session results and item results.
     */
    private final int currentDayColor;
    private final int futureDayColor;
    /**
     * Built once with the default locale at construction time, so it keeps that locale for the
     * adapter's lifetime.
     */
    private final FlowDateTimeFormats format;
    /**
     * Start of the displayed week. Selector cell i shows weekStart plus i days, and click intents
     * carry this date as epoch milliseconds.
     */
    LocalDate weekStart;

    /**
     * While true, the next stats bind rebuilds the grid and chart. After that bind it stays false
     * until resetUpdateWeekStatsViewValue sets it again.
     */
    private boolean updateWeekStatsView = true;
    /**
     * Holds the height of the most recently bound day header. It stays 0 until a header row has
     * been bound.
     */
    private int dayHeaderHeight = 0; // used to calculate footer height
    /**
     * Holds the height of the most recently bound entry row, so the footer assumes that every
     * entry has this height.
     */
    private int dayItemHeight = 0; // used to calculate footer height

    /**
     * The latest open or closed state of the stats toggle. It is applied to each new stats view,
     * so a recreated view opens the same way the user left it.
     */
    boolean moreLessContentVisible = false;

    /**
     * Only records the toggle state. The toggle view handles showing and hiding its own content.
     */
    private MoreLessToggleView.MoreLessToggleClickListener moreLessToggleClickListener = new MoreLessToggleView.MoreLessToggleClickListener() {
        @Override
        public void OnToggleClicked(final boolean isVisible) {
            FlowLog.d(TAG, "OnToggleClicked: " + isVisible);
            moreLessContentVisible = isVisible;
        }
    };

    /**
     * The monday argument becomes weekStart, and the two lists and the item list are kept by
     * reference. Colours and the date formatter are prepared once, so binds do no setup work.
     */
    public WeekTrainingDiaryRecyclerAdapter(final Context context, final WeekTrainingDiaryFragment parentFragment,
                                            final LocalDate monday, List<WeekTrainingDiaryRecyclerViewItems.Item> data,
                                            final List<TrainingSession.PbTrainingSession> trainingSessionProtoList,
                                            final List<CenteredGridLayout.GridElementData> gridElementDataList) {
        this.weekStart = monday;
        this.parentFragment = parentFragment;
        this.context = context;
        this.data = data;
        this.trainingSessionProtoList = trainingSessionProtoList;
        this.gridElementDataList = gridElementDataList;
        currentDayColor = ContextCompat.getColor(context, R.color.day_selection_selected_day);
        futureDayColor = ContextCompat.getColor(context, R.color.day_selection_future_day);
        format = new FlowDateTimeFormats(context, Locale.getDefault());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null when the view type matches none of the cases below.
        RecyclerView.ViewHolder holder = null;
        Context context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The codes here must match the item type codes that onBindViewHolder switches on. Adding
        // a row kind means adding a case in both methods.
        switch (viewType) {
            case 0: { // week header
                final View view = inflater.inflate(R.layout.week_summary_fragment_header, parent, false);
                holder = new WeekTrainingDiaryRecyclerViewHolders.WeekHeaderViewHolder(view);
                break;
            }
            case 1: { // day selector
                final View view = inflater.inflate(R.layout.day_selection_list, parent, false);
                holder = new WeekTrainingDiaryRecyclerViewHolders.DaySelectorHolder(view);
                break;
            }
            case 2: { // week stats
                // The stats row is built in code instead of inflated. The stats layout is placed
                // inside a toggle view, so the panel can be collapsed under a footer bar.
                MoreLessToggleView moreLessToggleView = new MoreLessToggleView(context);
                moreLessToggleView.setFooterBackgroundColor(ContextCompat.getColor(context, R.color.day_header_bg));
                moreLessToggleView.setToggleBackgroundColor(ContextCompat.getColor(context, R.color.empty_bg));
                // Restores the remembered state before the listener is attached, so setting it
                // does not go back through the listener.
                moreLessToggleView.setInitialSelection(moreLessContentVisible);
                moreLessToggleView.setMoreLessToggleClickListener(moreLessToggleClickListener);
                moreLessToggleView.setContent(R.layout.training_summary_week_stats_view);

                holder = new WeekTrainingDiaryRecyclerViewHolders.WeekStatsHolder(moreLessToggleView);
                break;
            }
            case 3: { // day header
                final View view = inflater.inflate(R.layout.training_summary_header_row, parent, false);
                holder = new WeekTrainingDiaryRecyclerViewHolders.DayHeaderViewHolder(view);
                break;
            }
            case 4: { // day item
                final View view = inflater.inflate(R.layout.week_summary_day_item, parent, false);
                holder = new WeekTrainingDiaryRecyclerViewHolders.DayItemHolder(view);
                break;
            }
            case 5: { // footer
                // The footer is a bare View with no layout of its own. onBindViewHolder gives it
                // its height and background.
                View view = new View(context);
                // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract and the
                // footer needs no extra fields.
                holder = new RecyclerView.ViewHolder(view) {
                };
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final WeekTrainingDiaryRecyclerViewItems.Item item = data.get(position);
        // Computed once per bind in the default time zone. It is shared by the selector colouring
        // and the today, tomorrow and yesterday labels.
        LocalDate today = new LocalDate(DateTimeZone.getDefault());
        switch (item.type) {
            case 0: { // week header
                // Week header items carry a date, and formatWeek turns that date into the row
                // title.
                WeekTrainingDiaryRecyclerViewItems.DateDependedItem dateDependedItem = (WeekTrainingDiaryRecyclerViewItems.DateDependedItem)item;
                ((WeekTrainingDiaryRecyclerViewHolders.WeekHeaderViewHolder) holder).title.setText(format.formatWeek(dateDependedItem.localDate));
                break;
            }

            case 1: { // day selector
                WeekTrainingDiaryRecyclerViewHolders.DaySelectorHolder itemHolder = (WeekTrainingDiaryRecyclerViewHolders.DaySelectorHolder) holder;
                WeekTrainingDiaryRecyclerViewItems.DaySelectorItem dayItem = (WeekTrainingDiaryRecyclerViewItems.DaySelectorItem)item;
                // Fills the seven selector cells in order. Example: if weekStart is Monday the
                // 3rd, then i = 4 is Friday the 7th, which shows the short Friday label, the
                // number 7, and a dot only when getDayItemValue(4) is true.
                for (int i = 0; i < 7; i++) {
                    setDayText(itemHolder.dayTexts[i], weekStart.plusDays(i),false);
                    setDayColor(itemHolder.dayTexts[i], itemHolder.dayNums[i], weekStart.plusDays(i), today);

                    // Concatenating with an empty string turns the int day number into text.
                    itemHolder.dayNums[i].setText("" + weekStart.plusDays(i).getDayOfMonth());
                    itemHolder.dayDots[i].setVisibility(dayItem.getDayItemValue(i) ? View.VISIBLE : View.GONE);
                    // Cell i gets the listener that scrolls the parent to position i. The
                    // listeners are shared, so rebinding does not create new objects.
                    itemHolder.dayViews[i].setOnClickListener(onDayClickListeners[i]);
                }
                break;
            }
            case 2: { // week stats
                // Skips later binds of the stats row, such as when it scrolls back into view, so
                // the grid and chart are not rebuilt each time.
                if (!updateWeekStatsView) {
                    break;
                }
                WeekTrainingDiaryRecyclerViewHolders.WeekStatsHolder weekStatsHolder = (WeekTrainingDiaryRecyclerViewHolders.WeekStatsHolder) holder;
                if (gridElementDataList != null) {
                    // The grid is initialised once per grid view instance, and later binds only
                    // refresh its content.
                    if (!weekStatsHolder.gridLayout.isInitialized()) {
                        weekStatsHolder.gridLayout.initGrid(gridElementDataList);
                    }
                    weekStatsHolder.gridLayout.updateContent();
                }
                int visibility = View.GONE;
                // The chart is shown only when the session list exists, the item reports
                // heart-rate data, and the zone setup returns true. Because of short-circuit
                // evaluation, the zone setup is not called when either of the first two checks
                // fails.
                if (trainingSessionProtoList != null
                        && ((WeekTrainingDiaryRecyclerViewItems.WeekStatsItem) item).hasHeartRateData
                        && FiveZones.setHearRateZonesFromTrainingSessionProtoList(weekStatsHolder.fiveZonesBarChartLayout,
                        trainingSessionProtoList)) {
                    visibility = View.VISIBLE;
                }
                weekStatsHolder.fiveZonesBarChartLayout.setVisibility(visibility);

                // Cleared only after a full bind, so an early break on the first check leaves the
                // flag as it was.
                updateWeekStatsView = false;
                break;
            }
            case 3: { // day header
                WeekTrainingDiaryRecyclerViewItems.DayHeaderItem dayHeaderItem = (WeekTrainingDiaryRecyclerViewItems.DayHeaderItem)item;
                WeekTrainingDiaryRecyclerViewHolders.DayHeaderViewHolder dayHeaderHolder = (WeekTrainingDiaryRecyclerViewHolders.DayHeaderViewHolder) holder;

                // Records this header's height for the footer calculation.
                dayHeaderHeight = holder.itemView.getMeasuredHeight();
                // measure the view manually if it has no measured height yet
                if (dayHeaderHeight == 0) {
                    // A row that has not yet been laid out reports 0, so it is measured without
                    // constraints to get a usable height on its first bind.
                    holder.itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    dayHeaderHeight = holder.itemView.getMeasuredHeight();
                }

                // The no-events text and the divider appear only for days that have no entries
                // under them.
                if (dayHeaderItem.hasDayItems) {
                    dayHeaderHolder.noEventsText.setVisibility(View.GONE);
                    dayHeaderHolder.divider.setVisibility(View.GONE);
                } else {
                    dayHeaderHolder.noEventsText.setVisibility(View.VISIBLE);
                    dayHeaderHolder.divider.setVisibility(View.VISIBLE);
                }

                // Relative labels are chosen by comparing the header date with today. Example: if
                // today is the 10th, a header for the 11th gives minusDays(1) = 10, which matches
                // today and is labelled tomorrow plus 11. A header for the 9th gives plusDays(1) =
                // 10, which is labelled yesterday. Only today gets the highlight colour.
                if (today.isEqual(dayHeaderItem.localDate)) {
                    String text = context.getResources().getString(R.string.today)
                            + " " + dayHeaderItem.localDate.getDayOfMonth();
                    dayHeaderHolder.dateText.setText(text);
                    dayHeaderHolder.dateText.setTextColor(currentDayColor);
                } else if (today.isEqual(dayHeaderItem.localDate.minusDays(1))) {
                    String text = context.getResources().getString(R.string.tomorrow_c)
                            + " " + dayHeaderItem.localDate.getDayOfMonth();
                    dayHeaderHolder.dateText.setText(text);
                    dayHeaderHolder.dateText.setTextColor(Color.BLACK);
                } else if (today.isEqual(dayHeaderItem.localDate.plusDays(1))) {
                    String text = context.getResources().getString(R.string.yesterday_c)
                            + " " + dayHeaderItem.localDate.getDayOfMonth();
                    dayHeaderHolder.dateText.setText(text);
                    dayHeaderHolder.dateText.setTextColor(Color.BLACK);
                } else {
                    // Any other date shows the full weekday name followed by the day of the month.
                    setDayText(dayHeaderHolder.dateText, dayHeaderItem.localDate, true);
                    dayHeaderHolder.dateText.setTextColor(Color.BLACK);
                }
                break;
            }

            case 4: { // day item
                final WeekTrainingDiaryRecyclerViewHolders.DayItemHolder dayItemHolder = (WeekTrainingDiaryRecyclerViewHolders.DayItemHolder) holder;
                WeekTrainingDiaryRecyclerViewItems.DayItem abstractItem = (WeekTrainingDiaryRecyclerViewItems.DayItem) item;

                // Records the entry height for the footer, measuring the row when it has not been
                // laid out yet, as for headers.
                dayItemHeight = holder.itemView.getMeasuredHeight();
                // measure the view manually if it has no measured height yet
                if (dayItemHeight == 0) {
                    holder.itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    dayItemHeight = holder.itemView.getMeasuredHeight();
                }

                // Holders are reused across entry kinds, so colours, the completed-target glyph
                // and the long-press handler are reset first. Each case below then sets only what
                // it needs.
                dayItemHolder.type.setTextColor(Color.BLACK);
                dayItemHolder.duration.setTextColor(Color.BLACK);
                dayItemHolder.date.setTextColor(Color.BLACK);
                dayItemHolder.result.setTextColor(currentDayColor);
                dayItemHolder.completedTargetGlyph.setVisibility(View.GONE);
                dayItemHolder.itemView.setOnLongClickListener(null);

                switch (abstractItem.dayItemType) {
                    // A recorded training session, shown on white with its result in the highlight
                    // colour.
                    case 0: { // training session
                        final WeekTrainingDiaryRecyclerViewItems.TrainingSessionItem sessionItem = (WeekTrainingDiaryRecyclerViewItems.TrainingSessionItem)abstractItem;
                        dayItemHolder.itemView.setBackgroundColor(Color.WHITE);
                        dayItemHolder.divider.setBackgroundResource(R.color.day_item_divider);
                        dayItemHolder.date.setText(sessionItem.dateString);
                        dayItemHolder.type.setText(sessionItem.typeString);
                        dayItemHolder.duration.setText(sessionItem.duration);
                        dayItemHolder.result.setText(sessionItem.sessionResultType);
                        dayItemHolder.duration.setVisibility(View.VISIBLE);
                        dayItemHolder.result.setVisibility(View.VISIBLE);

                        // The completed-target glyph appears only when the font string is non-null
                        // and non-empty.
                        if (null != sessionItem.completedTargetFont && sessionItem.completedTargetFont.length() > 0) {
                            dayItemHolder.completedTargetGlyph.setGlyph(sessionItem.completedTargetFont);
                            dayItemHolder.completedTargetGlyph.setVisibility(View.VISIBLE);
                        } else {
                            dayItemHolder.completedTargetGlyph.setVisibility(View.GONE);
                        }

                        // Sessions never show the program glyph, so the sport icon itself takes
                        // the background colour.
                        setSportFontLayoutParams(dayItemHolder, sessionItem.sportFont, R.color.day_selection_selected_day, false);
                        dayItemHolder.itemView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // Builds the device manufacturer and model text and writes it to
                                // the debug log on every click.
                                String strManufacturer = Build.MANUFACTURER;
                                String strModel = Build.MODEL;
                                String test = strManufacturer + " - " + strModel;
                                FlowLog.d(TAG, "QWE: " + test);
                                Intent intent = new Intent(view.getContext(), TrainingAnalysisPagerActivity.class);
                                intent.putExtra("intent_training_symmary_id", sessionItem.id);
                                // LocalDate.toDate gives the start of that day in the default
                                // zone, and getTime turns it into epoch milliseconds for the
                                // extra.
                                intent.putExtra("intent_training_week_start", weekStart.toDate().getTime());
                                // NEW_TASK lets the activity start from whatever context the view
                                // holds.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                view.getContext().startActivity(intent);
                            }
                        });
                        // Do not add onLongClickListener if the modelName is "polar pro" as the team training session shouldn't be
                        // removed from the training diary using long click confirmation dialog
                        if (null != sessionItem.modelNameLowerCase && sessionItem.modelNameLowerCase.equals("polar pro")) {
                            FlowLog.i(TAG, "TrainingSession is a team training, do not set onLongClickListener for the training id: " + sessionItem.id);
                        } else {
                            dayItemHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                                @Override
                                public boolean onLongClick(View view) {
                                    // On confirmation the session is fetched again by id from the
                                    // current user's list. It is flagged deleted, its identifier's
                                    // last-modified time is set to now, and it is saved. If the
                                    // session is gone, the dialog is cancelled. The integer
                                    // argument differs by entry kind: 2 here, 0 for targets and 1
                                    // for fitness tests.
                                    DialogUtils.createRemoveDialog(new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            fi.velvotro.polarflow.data.trainingsession.TrainingSession session = EntityManager.getCurrentUser().getTrainingSessionList().getTrainingSession(sessionItem.id);
                                            if (session != null) {
                                                session.setDeleted(true);
                                                Identifier.PbIdentifier identifier = session.getIdentifier().getProto();
                                                if (identifier != null) {
                                                    // Copies the stored identifier with only
                                                    // last-modified changed and stores it as serialized
                                                    // bytes. When the identifier proto is null, only the
                                                    // deleted flag is saved.
                                                    session.setIdentifier(Identifier.PbIdentifier.newBuilder(identifier).setLastModified(Utils.getPbNow()).build().toByteArray());
                                                }
                                                session.save();
                                            } else {
                                                dialog.cancel();
                                            }
                                        }
                                    }, context, 2).show();
                                    // Returning true consumes the long press, so the click handler
                                    // does not also run.
                                    return true;
                                }
                            });
                        }
                        break;
                    }

                    // A planned training target is drawn in grey on a grey background, with a
                    // white divider, to set it apart from recorded entries.
                    case 1: { // training target
                        final WeekTrainingDiaryRecyclerViewItems.TrainingTargetItem targetItem = (WeekTrainingDiaryRecyclerViewItems.TrainingTargetItem)abstractItem;

                        dayItemHolder.itemView.setBackgroundResource(R.color.generic_gray_background);
                        dayItemHolder.divider.setBackgroundColor(Color.WHITE);
                        dayItemHolder.type.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
                        dayItemHolder.duration.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
                        dayItemHolder.date.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
                        dayItemHolder.result.setTextColor(ContextCompat.getColor(context, R.color.text_gray));

                        // sessionResultType is passed to setText as a resource id, so 0 means
                        // there is no result and the result field is hidden.
                        if (targetItem.sessionResultType != 0) {
                            dayItemHolder.result.setText(targetItem.sessionResultType);
                            dayItemHolder.result.setVisibility(View.VISIBLE);
                        } else {
                            dayItemHolder.result.setVisibility(View.GONE);
                        }
                        dayItemHolder.type.setText(targetItem.typeString);
                        dayItemHolder.duration.setAllCaps(true);
                        dayItemHolder.duration.setText(targetItem.duration);
                        dayItemHolder.date.setText(targetItem.dateString);
                        dayItemHolder.duration.setVisibility(View.VISIBLE);

                        // Targets that belong to a program show the program glyph, which takes the
                        // light-grey background.
                        setSportFontLayoutParams(dayItemHolder, targetItem.sportFont, R.color.light_gray, targetItem.hasProgramId);
                        dayItemHolder.itemView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // Logs a selection event with the target id before opening the
                                // target screen.
                                TrackerUtils.createEvent("Training", "Select", "Training Target: ", targetItem.id);
                                Intent intent = new Intent(view.getContext(), TrainingTargetPagerActivity.class);
                                intent.putExtra("intent_training_target_id", targetItem.id);
                                intent.putExtra("intent_training_week_start", weekStart.toDate().getTime());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                view.getContext().startActivity(intent);
                            }
                        });

                        // Only targets outside a program can be removed by long press. Program
                        // targets keep the null long-press handler set during the reset above.
                        if (!targetItem.hasProgramId) {
                            dayItemHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                                @Override
                                public boolean onLongClick(View view) {
                                    DialogUtils.createRemoveDialog(new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            TrainingSessionTarget target = EntityManager.getCurrentUser().getTrainingSessionTargetList().getTrainingSessionTarget(targetItem.id);
                                            if (target != null) {
                                                target.setDeleted(true);
                                                Identifier.PbIdentifier identifier = target.getIdentifier().getProto();
                                                if (identifier != null) {
                                                    target.setIdentifier(Identifier.PbIdentifier.newBuilder(identifier).setLastModified(Utils.getPbNow()).build().toByteArray());
                                                }
                                                target.save();
                                            } else {
                                                dialog.cancel();
                                            }
                                        }
                                    }, context, 0).show();
                                    return true;
                                }
                            });
                        }
                        break;
                    }

                    // A fitness test, shown on white with its numeric value in the duration field
                    // and a result label.
                    case 2: { // fitness test
                        final WeekTrainingDiaryRecyclerViewItems.FitnessTestItem fitnessTestItem = (WeekTrainingDiaryRecyclerViewItems.FitnessTestItem)abstractItem;
                        dayItemHolder.itemView.setBackgroundColor(Color.WHITE);
                        dayItemHolder.divider.setBackgroundResource(R.color.day_item_divider);
                        dayItemHolder.date.setText(fitnessTestItem.dateString);
                        dayItemHolder.type.setText(fitnessTestItem.typeString);
                        dayItemHolder.duration.setText("" + fitnessTestItem.value);
                        dayItemHolder.duration.setVisibility(View.VISIBLE);
                        dayItemHolder.result.setVisibility(View.VISIBLE);

                        setSportFontLayoutParams(dayItemHolder, fitnessTestItem.sportFont, R.color.day_item_test_bg, false);

                        // Result types start at 1, so the array index is the type minus 1.
                        // Example: type 3 reads index 2. A type of 0, or one that falls past the
                        // end of the array, falls back to the moderate string. The typed array is
                        // recycled once the label is read.
                        TypedArray testResults = context.getResources().obtainTypedArray(R.array.fitness_test_result_types);
                        int value = fitnessTestItem.fitnessResultType - 1;
                        if (value < testResults.length() && value >= 0) {
                            dayItemHolder.result.setText(testResults.getString(value));
                        } else {
                            dayItemHolder.result.setText(R.string.fitness_popup_value_moderate);
                        }
                        testResults.recycle();
                        // Captures the label as finally shown, including any fallback, so the test
                        // screen receives the same text.
                        final String resultText = dayItemHolder.result.getText().toString();
                        dayItemHolder.itemView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(view.getContext(), TrainingTestActivity.class);
                                intent.putExtra("intent_training_test_activity_layout", R.layout.fitness_test_layout);
                                // Converts the local date-time to an instant in the default zone
                                // and passes it as epoch milliseconds.
                                intent.putExtra("training_test_date_time", fitnessTestItem.localDateTime.toDateTime().getMillis());
                                intent.putExtra("training_test_time", fitnessTestItem.dateString);
                                intent.putExtra("fitness_test_result", fitnessTestItem.value);
                                intent.putExtra("fitness_test_result_text", resultText);
                                intent.putExtra("test_sugar_id", fitnessTestItem.id);
                                // Unlike the session and target handlers, this intent sets no
                                // NEW_TASK flag.
                                view.getContext().startActivity(intent);
                            }
                        });
                        dayItemHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                            @Override
                            public boolean onLongClick(View view) {
                                DialogUtils.createRemoveDialog(new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        FitnessTest fitnessTest = EntityManager.getCurrentUser().getFitnessTestList().getFitnessTest(fitnessTestItem.id);
                                        if (fitnessTest != null) {
                                            fitnessTest.setDeleted(true);
                                            Identifier.PbIdentifier identifier = fitnessTest.getIdentifier().getProto();
                                            if (identifier != null) {
                                                fitnessTest.setIdentifier(Identifier.PbIdentifier.newBuilder(identifier).setLastModified(Utils.getPbNow()).build().toByteArray());
                                            }
                                            fitnessTest.save();
                                        } else {
                                            dialog.cancel();
                                        }
                                    }
                                }, context, 1).show();
                                return true;
                            }
                        });
                        break;
                    }

                    // An orthostatic test shows only its type and date, and it has no long-press
                    // removal.
                    case 3: { // orthostatic test
                        final WeekTrainingDiaryRecyclerViewItems.OrthostaticTestItem orthostaticTestItem = (WeekTrainingDiaryRecyclerViewItems.OrthostaticTestItem)abstractItem;
                        dayItemHolder.itemView.setBackgroundColor(Color.WHITE);
                        dayItemHolder.divider.setBackgroundResource(R.color.day_item_divider);

                        dayItemHolder.type.setText(orthostaticTestItem.typeString);
                        dayItemHolder.date.setText(orthostaticTestItem.dateString);
                        dayItemHolder.duration.setVisibility(View.GONE);
                        dayItemHolder.result.setVisibility(View.GONE);

                        setSportFontLayoutParams(dayItemHolder, orthostaticTestItem.sportFont, R.color.day_item_test_bg, false);
                        dayItemHolder.itemView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(view.getContext(), TrainingTestActivity.class);
                                intent.putExtra("intent_training_test_activity_layout", R.layout.orthostatic_test_layout);
                                intent.putExtra("training_test_date_time", orthostaticTestItem.localDateTime.toDateTime().getMillis());
                                intent.putExtra("training_test_time", orthostaticTestItem.dateString);
                                // The heart-rate values are passed as strings, built by
                                // concatenating with an empty string.
                                intent.putExtra("ortho_peak", "" + orthostaticTestItem.oHrPeak);
                                intent.putExtra("ortho_rest", "" + orthostaticTestItem.oHrRest);
                                intent.putExtra("ortho_stand", "" + orthostaticTestItem.oHrStand);
                                intent.putExtra("ortho_peak_delta", "" + orthostaticTestItem.oHrPeakDelta);
                                intent.putExtra("ortho_rest_delta", "" + orthostaticTestItem.oHrRestDelta);
                                intent.putExtra("ortho_stand_delta", "" + orthostaticTestItem.oHrStandDelta);
                                view.getContext().startActivity(intent);
                            }
                        });
                        break;
                    }

                    // A jump test shows only its type and date. The kind of test decides which
                    // values go to the test screen.
                    case 4: { // jump test
                        final WeekTrainingDiaryRecyclerViewItems.JumpTestItem jumpTestItem = (WeekTrainingDiaryRecyclerViewItems.JumpTestItem)abstractItem;
                        dayItemHolder.itemView.setBackgroundColor(Color.WHITE);
                        dayItemHolder.divider.setBackgroundResource(R.color.day_item_divider);

                        dayItemHolder.result.setVisibility(View.GONE);
                        dayItemHolder.duration.setVisibility(View.GONE);

                        dayItemHolder.type.setText(jumpTestItem.type);
                        dayItemHolder.date.setText(jumpTestItem.dateString);
                        setSportFontLayoutParams(dayItemHolder, jumpTestItem.sportFont, R.color.day_item_test_bg, false);
                        dayItemHolder.itemView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(view.getContext(), TrainingTestActivity.class);
                                intent.putExtra("training_test_date_time", jumpTestItem.localDateTime.toDateTime().getMillis());
                                intent.putExtra("training_test_time", jumpTestItem.dateString);
                                // jType 2 passes the power, duration, average height and jump
                                // count. Types 1 and 0 both pass the best jump and the three
                                // single jumps. Any other jType value starts no activity.
                                if (jumpTestItem.jType == 2) {
                                    intent.putExtra("intent_training_test_activity_layout", R.layout.jumptest_layout);
                                    intent.putExtra("jump_test_type", jumpTestItem.jType);
                                    intent.putExtra("jump_test_middle", jumpTestItem.jPower);
                                    intent.putExtra("jump_test_bottom1", jumpTestItem.jDur);
                                    intent.putExtra("jump_test_bottom2", jumpTestItem.jAvgHeight);
                                    intent.putExtra("jump_test_bottom3", jumpTestItem.jJumps);
                                    view.getContext().startActivity(intent);
                                } else if (jumpTestItem.jType == 1) {
                                    intent.putExtra("intent_training_test_activity_layout", R.layout.jumptest_layout);
                                    intent.putExtra("jump_test_type", jumpTestItem.jType);
                                    intent.putExtra("jump_test_middle", jumpTestItem.jBestJump);
                                    intent.putExtra("jump_test_bottom1", jumpTestItem.jFirstJump);
                                    intent.putExtra("jump_test_bottom2", jumpTestItem.jSecondJump);
                                    intent.putExtra("jump_test_bottom3", jumpTestItem.jThirdJump);
                                    view.getContext().startActivity(intent);
                                } else if (jumpTestItem.jType == 0) {
                                    intent.putExtra("intent_training_test_activity_layout", R.layout.jumptest_layout);
                                    intent.putExtra("jump_test_type", jumpTestItem.jType);
                                    intent.putExtra("jump_test_middle", jumpTestItem.jBestJump);
                                    intent.putExtra("jump_test_bottom1", jumpTestItem.jFirstJump);
                                    intent.putExtra("jump_test_bottom2", jumpTestItem.jSecondJump);
                                    intent.putExtra("jump_test_bottom3", jumpTestItem.jThirdJump);
                                    view.getContext().startActivity(intent);
                                }
                            }
                        });
                        break;
                    }
                    // Unknown entry kinds are logged. The row keeps the reset colours and whatever
                    // text the reused holder showed before.
                    default: {
                        FlowLog.e(TAG, "Unknown day item type: " + abstractItem.dayItemType);
                    }
                }
                break;
            }

            case 5: // footer
                // The footer fills the space left under the last day's rows, probably so that
                // scrolling to the last day can bring its header to the top. Example: a root of
                // 1200 px, a 60 px header and 3 entries of 100 px give 1200 - 360 = 840. When the
                // used height reaches or exceeds the root height, the footer is 0 px.
                int height = parentFragment.getRootViewHeight();
                int usedHeight =  dayHeaderHeight + (((WeekTrainingDiaryRecyclerViewItems.FooterItem) item).lastDayItemCount * dayItemHeight);
                if (height > usedHeight) {
                    height -= usedHeight;
                } else {
                    height = 0;
                }

                FlowLog.d(TAG, "Set footer height: " + height);
                // New layout params are set on every bind, so the height always follows the latest
                // measurements.
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height));
                holder.itemView.setBackgroundResource(R.color.day_header_bg);
                break;
            default:
                FlowLog.e(TAG, "Invalid item type: " + item.type);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's own type code, which becomes the viewType passed to
        // onCreateViewHolder. When the list is null or the position is out of range, it returns
        // INVALID_TYPE.
        return (data != null && position < data.size()) ? data.get(position).type : RecyclerView.INVALID_TYPE;
    }

    @Override
    public int getItemCount() {
        // A null item list is treated as empty.
        return (data != null) ? data.size() : 0;
    }

    /**
     * Lets the next stats bind rebuild the grid and chart again, for example after the data behind
     * them has changed.
     */
    public void resetUpdateWeekStatsViewValue() {
        updateWeekStatsView = true;
    }

    /**
     * When dayWithDate is true, writes the full weekday name plus the day of the month, such as
     * Tuesday 4. Otherwise it writes only the short label by resource id. getDayOfWeek always
     * returns 1 to 7, so one of the cases always replaces the initial value.
     */
    private void setDayText(TextView dayText, LocalDate day, boolean dayWithDate) {
        int text = R.string.monday;
        switch (day.getDayOfWeek()) {
            case DateTimeConstants.MONDAY:
                text = dayWithDate ? R.string.monday : R.string.mon;
                break;
            case DateTimeConstants.TUESDAY:
                text = dayWithDate ? R.string.tuesday : R.string.tue;
                break;
            case DateTimeConstants.WEDNESDAY:
                text = dayWithDate ? R.string.wedndesday : R.string.wed;
                break;
            case DateTimeConstants.THURSDAY:
                text = dayWithDate ? R.string.thursday : R.string.thu;
                break;
            case DateTimeConstants.FRIDAY:
                text = dayWithDate ? R.string.friday : R.string.fri;
                break;
            case DateTimeConstants.SATURDAY:
                text = dayWithDate ? R.string.saturday : R.string.sat;
                break;
            case DateTimeConstants.SUNDAY:
                text = dayWithDate ? R.string.sunday : R.string.sun;
                break;
        }
        if (dayWithDate) {
            dayText.setText(context.getString(text) + " " + day.getDayOfMonth());
        } else {
            dayText.setText(text);
        }
    }

    /**
     * Colours a selector cell by comparing it with today: the highlight colour for today, the
     * future colour for later days and black for earlier days.
     */
    private void setDayColor(TextView dayText, TextView dayNum, LocalDate date, LocalDate today) {
        if (date.isEqual(today)) {
            dayText.setTextColor(currentDayColor);
            dayNum.setTextColor(currentDayColor);
        } else if (date.isAfter(today)) {
            dayText.setTextColor(futureDayColor);
            dayNum.setTextColor(futureDayColor);
        } else {
            dayText.setTextColor(Color.BLACK);
            dayNum.setTextColor(Color.BLACK);
        }
    }
    /**
     * Scrolls the parent fragment to a fixed day offset within the week.
     */
    private class OnDayClickListener implements View.OnClickListener {

        private int position;

        public OnDayClickListener(final int position) {
            // A negative offset is clamped to 0, so the listener always scrolls to a valid day.
            if (position >= 0) {
                this.position = position;
            } else {
                this.position = 0;
            }
        }

        @Override
        public void onClick(final View view) {
            parentFragment.scrollTo(position);
        }
    }

    /**
     * Seven listeners are created once per adapter, one for each day offset from weekStart, and
     * every selector bind reuses them.
     */
    final private OnDayClickListener[] onDayClickListeners = {
            new OnDayClickListener(0),
            new OnDayClickListener(1),
            new OnDayClickListener(2),
            new OnDayClickListener(3),
            new OnDayClickListener(4),
            new OnDayClickListener(5),
            new OnDayClickListener(6)
    };

    /**
     * Sets the sport glyph and puts the background on either the program glyph or the sport icon.
     * With a program id, the program glyph is shown with the background and the icon is
     * transparent. Without one, the icon gets the background and the program glyph is hidden.
     */
    private void setSportFontLayoutParams(WeekTrainingDiaryRecyclerViewHolders.DayItemHolder holder, String font, int backgroundRes, boolean hasProgramId) {
        holder.sportFontIcon.setGlyph(font);
        if (hasProgramId) {
            holder.programGlyph.setVisibility(View.VISIBLE);
            holder.sportFontIcon.setBackgroundColor(Color.TRANSPARENT);
            holder.programGlyph.setBackgroundResource(backgroundRes);
        } else {
            holder.sportFontIcon.setBackgroundResource(backgroundRes);
            holder.programGlyph.setVisibility(View.GONE);
        }
    }
}
