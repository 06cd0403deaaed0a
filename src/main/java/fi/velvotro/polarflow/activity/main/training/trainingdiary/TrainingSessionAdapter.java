/*
 * Renders the training diary as a RecyclerView of month header rows and diary entry rows that a
 * text query can narrow. onBindViewHolder dispatches on each item's type and then its subType to a
 * bind method, which fills the shared TrainingDetailViewHolder views and mostly returns a
 * long-click listener; taps open a result or analysis screen keyed by the item's dateString.
 * allItems keeps the full list while items holds what is shown; getFilter builds a filtered list
 * off the main thread and publishResults swaps it into items. A FitnessTestLevel is loaded on a
 * worker thread for the first fitness row and then cached.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import timeutil.AppComponent;
import timeutil.DateFormatter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import fi.velvotro.polarflow.activity.main.ecg.EcgAnalysisActivity;
import fi.velvotro.polarflow.activity.main.spo2.Spo2Activity;
import fi.velvotro.polarflow.activity.main.training.tests.TestResultActivity;
import fi.velvotro.polarflow.activity.main.training.tests.TestResultType;
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisActivity;
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingLoadUtils;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.trainingsession_data.perioddata.PerformanceTestType;
import fi.velvotro.polarflow.models.trainingsession.RunningTestResultType;
import fi.velvotro.polarflow.util.FitnessTestLevel;
import fi.velvotro.polarflow.util.ResourceUtils;
import fi.velvotro.polarflow.util.TrainingAnalysisHelperKotlin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.core.content.ContextCompat;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

public class TrainingSessionAdapter
        extends RecyclerView.Adapter
        implements Filterable {

    /**
     * Colour ints resolved once in the constructor: highlightColor marks pace text and the current
     * month header, defaultTextColor is used on test rows.
     */
    private final int highlightColor;
    private final int defaultTextColor;
    private final Context context;
    private final DateFormatter diaryDataSource;
    /**
     * Full list given to the constructor; the filter always reads from it and never replaces it.
     */
    private final List allItems;
    /**
     * Rows actually shown. It starts as the same list object as allItems and is replaced by
     * publishResults; getItemCount and getItemViewType treat null as empty.
     */
    private List items;
    /**
     * Null until a fitness row is first bound; loadFitnessLevelAsync assigns it from a worker
     * thread, and later binds look levels up synchronously.
     */
    private FitnessTestLevel fitnessTestLevel;

    public TrainingSessionAdapter(Context context, List itemList) {
        this.context = context;
        this.items = itemList;
        this.allItems = itemList;
        this.highlightColor = ContextCompat.getColor(context, 2131099833);
        this.defaultTextColor = ContextCompat.getColor(context, 2131099830);
        // The date formatter is fetched through the Hilt entry point on the application that owns
        // this context.
        AppComponent appComponent = dagger.hilt.android.EntryPointAccessors.fromApplication(context, AppComponent.class);
        this.diaryDataSource = appComponent.getDateFormatter();
    }

    /**
     * ECG rows put the value, title and unit into durationText, paceText and heartRateText and
     * make all three visible, since onBindViewHolder hid heartRateText just before. A tap opens
     * the ECG screen.
     */
    private ItemLongClickListener bindEcgItem(WeekTrainingDiaryRecyclerViewItems.EcgItem ecgItem,
                                              TrainingDetailViewHolder detailViewHolder) {
        detailViewHolder.itemView.setBackgroundColor(-1);
        detailViewHolder.paceText.setTextColor(this.defaultTextColor);
        detailViewHolder.ballsView.setVisibility(View.GONE);
        detailViewHolder.durationText.setVisibility(View.VISIBLE);
        detailViewHolder.durationText.setText(ecgItem.valueText);
        detailViewHolder.paceText.setVisibility(View.VISIBLE);
        detailViewHolder.paceText.setText(ecgItem.upperTitle);
        detailViewHolder.heartRateText.setVisibility(View.VISIBLE);
        detailViewHolder.heartRateText.setText(ecgItem.unitText);
        bindGlyphBackground(detailViewHolder, ecgItem.categoryLabel, 2131099830, false);
        detailViewHolder.itemView.setOnClickListener(view -> openEcgAnalysis(ecgItem, view));
        return new ItemLongClickListener(ecgItem);
    }

    private ItemLongClickListener bindFitnessTestItem(WeekTrainingDiaryRecyclerViewItems.FitnessTestItem fitnessTestItem,
                                                      TrainingDetailViewHolder detailViewHolder) {
        detailViewHolder.itemView.setBackgroundColor(-1);
        // ownIndex is an int, so it is turned into a string first; passing the int itself to
        // setText would be taken as a resource id.
        detailViewHolder.durationText.setText(String.valueOf(fitnessTestItem.ownIndex));
        detailViewHolder.durationText.setVisibility(View.VISIBLE);
        detailViewHolder.paceText.setVisibility(View.VISIBLE);
        detailViewHolder.paceText.setTextColor(this.defaultTextColor);
        detailViewHolder.ballsView.setVisibility(View.GONE);
        bindGlyphBackground(detailViewHolder, fitnessTestItem.categoryLabel, 2131099830, false);
        // Until the cache is filled, each fitness bind takes the worker-thread path; after that,
        // the level for ownIndex is looked up and shown at once.
        if (this.fitnessTestLevel == null) {
            // Level texts are loaded from resources off the main thread
            (new Thread(() -> loadFitnessLevelAsync(fitnessTestItem, detailViewHolder)))
                    .start();
        } else {
            FitnessTestLevel.FitnessLevel fitnessLevel = fitnessTestLevel.getLevelForValue(fitnessTestItem.ownIndex);
            detailViewHolder.paceText.setText(fitnessTestLevel.getText(fitnessLevel));
        }

        detailViewHolder.itemView.setOnClickListener(
                view -> openFitnessTestResult(fitnessTestItem, view));
        return new ItemLongClickListener(fitnessTestItem);
    }

    private ItemLongClickListener bindJumpTestItem(WeekTrainingDiaryRecyclerViewItems.JumpTestItem jumpTestItem,
                                                   TrainingDetailViewHolder detailViewHolder) {
        // Unlike the other rows, which use plain white (-1), jump test rows take their background
        // from a theme attribute.
        detailViewHolder.itemView.setBackgroundColor(
                ResourceUtils.resolveThemeAttribute(context, 2130968886));
        detailViewHolder.paceText.setTextColor(this.defaultTextColor);
        detailViewHolder.ballsView.setVisibility(View.GONE);
        detailViewHolder.durationText.setVisibility(View.VISIBLE);
        detailViewHolder.durationText.setText(jumpTestItem.valueText);
        detailViewHolder.paceText.setVisibility(View.VISIBLE);
        detailViewHolder.paceText.setText(jumpTestItem.secondaryLabel);
        detailViewHolder.heartRateText.setVisibility(View.VISIBLE);
        detailViewHolder.heartRateText.setText(jumpTestItem.unitText);
        bindGlyphBackground(detailViewHolder, jumpTestItem.categoryLabel, 2131099830, false);
        detailViewHolder.itemView.setOnClickListener(
                view -> openJumpTestResult(jumpTestItem, view));
        return new ItemLongClickListener(jumpTestItem);
    }

    /**
     * Orthostatic rows show only date, title and sport glyph, with duration, balls and pace
     * hidden; recoveryLabel is still written into the hidden paceText. No listener is returned, so
     * onBindViewHolder ends up clearing any long-click listener on the holder.
     */
    private void bindOrthostaticItem(WeekTrainingDiaryRecyclerViewItems.OrthostaticTestItem orthostaticTestItem, TrainingDetailViewHolder detailViewHolder) {
        detailViewHolder.itemView.setBackgroundColor(-1);
        detailViewHolder.durationText.setVisibility(View.GONE);
        detailViewHolder.ballsView.setVisibility(View.GONE);
        detailViewHolder.paceText.setVisibility(View.GONE);
        detailViewHolder.paceText.setTextColor(defaultTextColor);
        detailViewHolder.paceText.setText(orthostaticTestItem.recoveryLabel);
        bindGlyphBackground(detailViewHolder, orthostaticTestItem.categoryLabel, 2131099830, false);
        detailViewHolder.itemView.setOnClickListener(
                view -> openOrthostaticTestResult(orthostaticTestItem, view));
    }

    private ItemLongClickListener bindSpo2Item(WeekTrainingDiaryRecyclerViewItems.Spo2Item spo2Item,
                                               TrainingDetailViewHolder detailViewHolder) {
        detailViewHolder.itemView.setBackgroundColor(-1);
        detailViewHolder.paceText.setTextColor(this.defaultTextColor);
        detailViewHolder.ballsView.setVisibility(View.GONE);
        detailViewHolder.durationText.setVisibility(View.VISIBLE);
        detailViewHolder.durationText.setText(spo2Item.valueText);
        detailViewHolder.paceText.setVisibility(View.VISIBLE);
        detailViewHolder.paceText.setText(spo2Item.upperTitle);
        detailViewHolder.heartRateText.setVisibility(View.VISIBLE);
        detailViewHolder.heartRateText.setText(spo2Item.unitText);
        bindGlyphBackground(detailViewHolder, spo2Item.categoryLabel, 2131099830, false);
        detailViewHolder.itemView.setOnClickListener(view -> openSpo2Activity(spo2Item, view));
        return new ItemLongClickListener(spo2Item);
    }

    /**
     * Rows whose performanceTestType is anything but NONE use the test layout instead of the
     * duration and load layout; the note glyph was hidden in onBindViewHolder, so only linkShared
     * rows show it.
     */
    private ItemLongClickListener bindTrainingSessionItem(WeekTrainingDiaryRecyclerViewItems.TrainingSessionItem sessionItem,
                                                          TrainingDetailViewHolder detailViewHolder) {
        if (sessionItem.linkShared) {
            detailViewHolder.noteGlyph.setVisibility(View.VISIBLE);
        }
        if (sessionItem.performanceTestType != PerformanceTestType.NONE) {
            bindPerformanceTestItem(detailViewHolder, sessionItem);
        } else {
            bindTrainingSessionDetails(detailViewHolder, sessionItem);
        }
        detailViewHolder.itemView.setOnClickListener(view -> openTrainingAnalysis(sessionItem, view));
        return new ItemLongClickListener(sessionItem);
    }

    /**
     * Static accessors that let the anonymous Filter in getFilter reach this adapter's context and
     * lists.
     */
    static Context getContext(TrainingSessionAdapter trainingSessionAdapter) {
        return trainingSessionAdapter.context;
    }

    static List getAllItems(TrainingSessionAdapter trainingSessionAdapter) {
        return trainingSessionAdapter.allItems;
    }

    static void setItems(TrainingSessionAdapter trainingSessionAdapter, List itemList) {
        trainingSessionAdapter.items = itemList;
    }

    /**
     * Regular session layout: bold duration, then exactly one of load balls or load text in
     * paceText, chosen by shouldShowLoadBalls.
     */
    private void bindTrainingSessionDetails(TrainingDetailViewHolder detailViewHolder,
                                            WeekTrainingDiaryRecyclerViewItems.TrainingSessionItem sessionItem) {
        // Style 1 is bold; bindPerformanceTestItem sets style 0, so each path sets the style
        // itself for recycled holders.
        detailViewHolder.durationText.setTypeface(null, 1);
        detailViewHolder.itemView.setBackgroundColor(-1);
        detailViewHolder.durationText.setText(sessionItem.durationText);
        if (TrainingLoadUtils.Companion.shouldShowLoadBalls(sessionItem.trainingLoadView)) {
            detailViewHolder.ballsView.setActiveBallsCount(sessionItem.trainingLoadLevel);
            detailViewHolder.paceText.setVisibility(View.GONE);
            detailViewHolder.ballsView.setVisibility(View.VISIBLE);
        } else {
            detailViewHolder.paceText.setText(sessionItem.trainingLoadText);
            detailViewHolder.paceText.setVisibility(View.VISIBLE);
            detailViewHolder.ballsView.setVisibility(View.GONE);
        }
        detailViewHolder.durationText.setVisibility(View.VISIBLE);
        // The target glyph is shown only for a non-null, non-empty targetLabel and is hidden again
        // otherwise.
        if (sessionItem.targetLabel != null && sessionItem.targetLabel.length() > 0) {
            detailViewHolder.recoveryGlyph.setGlyph(sessionItem.targetLabel);
            detailViewHolder.recoveryGlyph.setVisibility(View.VISIBLE);
        } else {
            detailViewHolder.recoveryGlyph.setVisibility(View.GONE);
        }
        // Sessions give the sport glyph the same colour resource as highlightColor, while test
        // rows use the one behind defaultTextColor.
        bindGlyphBackground(detailViewHolder, sessionItem.categoryLabel, 2131099833, false);
    }

    private void bindPerformanceTestItem(TrainingDetailViewHolder detailViewHolder,
                                         WeekTrainingDiaryRecyclerViewItems.TrainingSessionItem sessionItem) {

        // Default is a bold 0 with no label; if performanceTestType matches none of the three
        // branches below, that is what durationText shows.
        Spanned durationText = formatBoldValue(0, "");
        if (sessionItem.performanceTestType == PerformanceTestType.RUNNING_TEST) {
            // Example: a vo2Max of 48 becomes "<b>48</b>" followed by the unit label, shown as a
            // bold number and a plain label.
            durationText = formatBoldValue(sessionItem.vo2Max, context.getText(2131955547));
            // The category is compared by enum name, so only the exact string "MAXIMAL" gets the
            // maximal text; any other value, null included, gets the other one.
            if (RunningTestResultType.MAXIMAL.name().equals(sessionItem.runningTestCategory)) {
                detailViewHolder.paceText.setText(context.getText(2131954143));
            } else {
                detailViewHolder.paceText.setText(context.getText(2131954148));
            }
            detailViewHolder.distanceText.setText(context.getText(2131954131));
        } else if (sessionItem.performanceTestType == PerformanceTestType.CYCLING_TEST) {
            durationText = formatBoldValue(sessionItem.ftp, context.getText(2131955290));
            detailViewHolder.distanceText.setText(context.getText(2131952441));
            detailViewHolder.paceText.setText(context.getText(2131952445));
        } else if (sessionItem.performanceTestType == PerformanceTestType.WALKING_TEST) {
            durationText = formatBoldValue(sessionItem.vo2Max, context.getText(2131955547));
            // This setText(int) takes the resource id directly instead of resolving text through
            // context as the other branches do.
            detailViewHolder.distanceText.setText(2131955779);
            detailViewHolder.paceText.setText(TrainingAnalysisHelperKotlin.getVo2MaxFitnessTextRes(sessionItem.walkingFitnessClass));
        }

        // Normal style here because the bold part is carried inside the HTML.
        detailViewHolder.durationText.setTypeface(null, 0);
        detailViewHolder.durationText.setText(durationText);
        detailViewHolder.durationText.setVisibility(View.VISIBLE);
        detailViewHolder.paceText.setVisibility(View.VISIBLE);
        detailViewHolder.ballsView.setVisibility(View.GONE);
        // Overrides the highlight colour set in onBindViewHolder with the colour behind
        // defaultTextColor.
        detailViewHolder.paceText.setTextColor(ContextCompat.getColor(context, 2131099830));
        bindGlyphBackground(detailViewHolder, sessionItem.categoryLabel, 2131099830, false);
    }

    /**
     * Builds "<b>value</b>label" and parses it as HTML; %d uses the default locale, so the digits
     * follow the device locale.
     */
    private Spanned formatBoldValue(int value, CharSequence label) {
        return Html.fromHtml(String.format(Locale.getDefault(), "<b>%d</b>%s", value, label));
    }

    /**
     * ECG and SpO2 screens both take the item's dateString under intent_natural_key, with
     * test_result_diary_mode set to false.
     */
    private static void openEcgAnalysis(WeekTrainingDiaryRecyclerViewItems.EcgItem ecgItem, View view) {
        Intent intent = new Intent(view.getContext(), EcgAnalysisActivity.class);
        intent.putExtra("intent_natural_key", ecgItem.dateString);
        intent.putExtra("test_result_diary_mode", false);
        view.getContext().startActivity(intent);
    }

    /**
     * Reads the cached fitnessTestLevel field, so it may only run after loadFitnessLevelAsync has
     * assigned it.
     */
    private void setFitnessLevelText(TrainingDetailViewHolder detailViewHolder,
                                     FitnessTestLevel.FitnessLevel fitnessLevel) {
        detailViewHolder.paceText.setText(fitnessTestLevel.getText(fitnessLevel));
    }

    /**
     * Runs on the worker thread: builds the level table, stores it in the cache field, then hands
     * the text update to the UI thread through View.post, because views may only be touched there.
     */
    private void loadFitnessLevelAsync(WeekTrainingDiaryRecyclerViewItems.FitnessTestItem fitnessTestItem,
                                       TrainingDetailViewHolder detailViewHolder) {

        fitnessTestLevel = new FitnessTestLevel(context.getResources());
        FitnessTestLevel.FitnessLevel fitnessLevel = fitnessTestLevel.getLevelForValue(fitnessTestItem.ownIndex);
        // The holder may have been recycled for another row by the time this runs. The text is
        // only set when the holder still shows this item.
        detailViewHolder.paceText.post(() -> {
            // Example: if the holder was rebound to position 12 for another row, items.get(12) is
            // a different object and the update is dropped; NO_POSITION means the holder is not
            // bound at all.
            int position = detailViewHolder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && items != null && position < items.size()
                    && items.get(position) == fitnessTestItem) {
                setFitnessLevelText(detailViewHolder, fitnessLevel);
            }
        });
    }

    /**
     * Fitness, jump and orthostatic results all open TestResultActivity, told apart by the
     * test_result_type extra.
     */
    private static void openFitnessTestResult(WeekTrainingDiaryRecyclerViewItems.FitnessTestItem fitnessTestItem, View view) {
        Intent intent = new Intent(view.getContext(), TestResultActivity.class);
        intent.putExtra("test_result_type", TestResultType.FITNESS.getValue());
        intent.putExtra("test_result_natural_key", fitnessTestItem.dateString);
        view.getContext().startActivity(intent);
    }

    private static void openJumpTestResult(WeekTrainingDiaryRecyclerViewItems.JumpTestItem jumpTestItem, View view) {
        Intent intent = new Intent(view.getContext(), TestResultActivity.class);
        // jumpTestKind 2, 1 and 0 map to continuous, counter and squat; any other value starts the
        // screen with no test_result_type extra.
        if (jumpTestItem.jumpTestKind == 2) {
            intent.putExtra("test_result_type", TestResultType.JUMP_CONTINUOUS.getValue());
        } else if (jumpTestItem.jumpTestKind == 1) {
            intent.putExtra("test_result_type", TestResultType.JUMP_COUNTER.getValue());
        } else if (jumpTestItem.jumpTestKind == 0) {
            intent.putExtra("test_result_type", TestResultType.JUMP_SQUAT.getValue());
        }

        intent.putExtra("test_result_natural_key", jumpTestItem.dateString);
        view.getContext().startActivity(intent);
    }

    private static void openOrthostaticTestResult(WeekTrainingDiaryRecyclerViewItems.OrthostaticTestItem orthostaticTestItem, View view) {
        Intent intent = new Intent(view.getContext(), TestResultActivity.class);
        intent.putExtra("test_result_type", TestResultType.ORTHOSTATIC.getValue());
        intent.putExtra("test_result_natural_key", orthostaticTestItem.dateString);
        view.getContext().startActivity(intent);
    }

    private static void openSpo2Activity(WeekTrainingDiaryRecyclerViewItems.Spo2Item spo2Item, View view) {
        Intent intent = new Intent(view.getContext(), Spo2Activity.class);
        intent.putExtra("intent_natural_key", spo2Item.dateString);
        intent.putExtra("test_result_diary_mode", false);
        view.getContext().startActivity(intent);
    }

    private static void openTrainingAnalysis(WeekTrainingDiaryRecyclerViewItems.TrainingSessionItem sessionItem,
                                             View view) {
        Intent intent = new Intent(view.getContext(), TrainingAnalysisActivity.class);
        intent.putExtra(TrainingAnalysisActivity.EXTRA_SESSION_NATURAL_KEY, sessionItem.dateString);
        // setFlags replaces any flags already on the intent with this combined value.
        intent.setFlags(335544320);
        view.getContext().startActivity(intent);
    }

    /**
     * Every call in this class passes showFeeling false, so the sport glyph gets backgroundRes and
     * the feeling glyph is hidden; the true branch would move the background onto the feeling
     * glyph and clear the sport glyph's.
     */
    private void bindGlyphBackground(TrainingDetailViewHolder detailViewHolder,
                                     String categoryLabel,
                                     int backgroundRes,
                                     boolean showFeeling) {
        detailViewHolder.sportGlyph.setGlyph(categoryLabel);
        if (showFeeling) {
            detailViewHolder.feelingGlyph.setVisibility(View.VISIBLE);
            detailViewHolder.sportGlyph.setBackgroundColor(0);
            detailViewHolder.feelingGlyph.setBackgroundResource(backgroundRes);
        } else {
            detailViewHolder.sportGlyph.setBackgroundResource(backgroundRes);
            detailViewHolder.feelingGlyph.setVisibility(View.GONE);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // Runs on the Filter's worker thread. Both modes walk allItems from the end and insert
            // at index 0, so kept rows keep their order and each non-entry row can check whether
            // the row kept right after it is an entry.
            protected FilterResults performFiltering(CharSequence filterChars) {
                FilterResults filterResults = new FilterResults();
                List filteredItems = new ArrayList();
                // Lower-cased with the default locale, the same way as the titles and the special
                // string it is compared with.
                CharSequence formattedFilter = filterChars.toString().toLowerCase();
                if (formattedFilter.length() > 0) {
                    // A query equal to this localized string switches to shared-link mode instead
                    // of title search.
                    if (formattedFilter.equals(TrainingSessionAdapter.getContext(TrainingSessionAdapter.this).getString(2131953487).toLowerCase())) {
                        // Example: [H1, S1 shared, H2, S2 not shared] gives S2 skipped, H2 skipped
                        // as nothing is kept yet, S1 kept, H1 kept as a session is in front, so
                        // the result is [H1, S1].
                        for (int i = TrainingSessionAdapter.getAllItems(TrainingSessionAdapter.this).size() - 1; i >= 0; --i) {
                            WeekTrainingDiaryRecyclerViewItems.DiaryItem diaryItem = (WeekTrainingDiaryRecyclerViewItems.DiaryItem) TrainingSessionAdapter.getAllItems(TrainingSessionAdapter.this).get(i);
                            if (diaryItem instanceof WeekTrainingDiaryRecyclerViewItems.TrainingSessionItem) {
                                if (((WeekTrainingDiaryRecyclerViewItems.TrainingSessionItem) TrainingSessionAdapter.getAllItems(TrainingSessionAdapter.this).get(i)).linkShared) {
                                    filteredItems.add(0, diaryItem);
                                }
                            } else if (!filteredItems.isEmpty() && filteredItems.get(0) instanceof WeekTrainingDiaryRecyclerViewItems.TrainingSessionItem) {
                                if (diaryItem instanceof WeekTrainingDiaryRecyclerViewItems.DateTimeHeaderItem) {
                                    filteredItems.add(0, diaryItem);
                                }
                            }
                        }
                    } else {
                        // Title mode keeps BaseDiaryItems whose lower-cased title contains the
                        // query, and null titles never match. Example with "run": [H1, A
                        // "Running", H2, B "Cycling"] gives [H1, A].
                        for (int i = TrainingSessionAdapter.getAllItems(TrainingSessionAdapter.this).size() - 1; i >= 0; --i) {
                            WeekTrainingDiaryRecyclerViewItems.DiaryItem diaryItem = (WeekTrainingDiaryRecyclerViewItems.DiaryItem) TrainingSessionAdapter.getAllItems(TrainingSessionAdapter.this).get(i);
                            if (diaryItem instanceof WeekTrainingDiaryRecyclerViewItems.BaseDiaryItem) {
                                String title = ((WeekTrainingDiaryRecyclerViewItems.BaseDiaryItem) TrainingSessionAdapter.getAllItems(TrainingSessionAdapter.this).get(i)).title;
                                if (title != null && title.toLowerCase().contains(formattedFilter.toString())) {
                                    filteredItems.add(0, diaryItem);
                                }
                            } else if (!filteredItems.isEmpty() && filteredItems.get(0) instanceof WeekTrainingDiaryRecyclerViewItems.BaseDiaryItem) {
                                filteredItems.add(0, diaryItem);
                            }
                        }
                    }
                    filterResults.count = filteredItems.size();
                    filterResults.values = filteredItems;
                } else {
                    // An empty query shows the allItems list object itself, not a copy.
                    filterResults.count = TrainingSessionAdapter.getAllItems(TrainingSessionAdapter.this).size();
                    filterResults.values = TrainingSessionAdapter.getAllItems(TrainingSessionAdapter.this);
                }

                return filterResults;
            }

            // Runs on the main thread; no diff is computed, so notifyDataSetChanged redraws every
            // row.
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                TrainingSessionAdapter.setItems(TrainingSessionAdapter.this, (List) filterResults.values);
                notifyDataSetChanged();
            }
        };
    }

    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    public int getItemViewType(int position) {
        // Returns -1 when items is null or the position is past its end; onCreateViewHolder maps
        // only 9 and 7 to holders.
        return this.items != null && position < this.items.size() ? ((WeekTrainingDiaryRecyclerViewItems.DiaryItem) this.items.get(position)).type : -1;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WeekTrainingDiaryRecyclerViewItems.DiaryItem diaryItem = (WeekTrainingDiaryRecyclerViewItems.DiaryItem) this.items.get(position);
        // Resolved from the theme attribute on every bind and used for header and entry text.
        int textColor = ResourceUtils.resolveThemeAttribute(context, 2130968911);
        switch (diaryItem.type) {
            // month header row
            case 9: {
                WeekTrainingDiaryRecyclerViewItems.DateTimeHeaderItem dateTimeHeaderItem =
                        (WeekTrainingDiaryRecyclerViewItems.DateTimeHeaderItem) diaryItem;
                LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
                // Locale.US fixes the comma format and the year digits, while the month text comes
                // from the injected DateFormatter.
                labelViewHolder.labelText.setText(String.format(Locale.US, "%s, %d",
                        diaryDataSource.formatMonth(dateTimeHeaderItem.dateTime.toLocalDate(), false), dateTimeHeaderItem.dateTime.getYear()));
                // The header is highlighted when its month and year match the current ones in the
                // default time zone; the day is ignored.
                LocalDateTime currentDate = new LocalDateTime(DateTimeZone.getDefault());
                if (currentDate.getMonthOfYear() == dateTimeHeaderItem.dateTime.getMonthOfYear() && currentDate.getYear() == dateTimeHeaderItem.dateTime.getYear()) {
                    labelViewHolder.labelText.setTextColor(highlightColor);
                } else {
                    labelViewHolder.labelText.setTextColor(textColor);
                }
                break;
            }
            // diary entry row
            case 7:
                TrainingDetailViewHolder detailViewHolder = (TrainingDetailViewHolder) holder;
                WeekTrainingDiaryRecyclerViewItems.BaseDiaryItem baseDiaryItem = (WeekTrainingDiaryRecyclerViewItems.BaseDiaryItem) diaryItem;
                // Holders are recycled, so shared views are reset here first: text colours, hidden
                // heart rate, recovery and note glyphs, date and title. The subtype bind methods
                // then show only what they need.
                detailViewHolder.distanceText.setTextColor(textColor);
                detailViewHolder.durationText.setTextColor(textColor);
                detailViewHolder.dateText.setTextColor(textColor);
                detailViewHolder.paceText.setTextColor(this.highlightColor);
                detailViewHolder.heartRateText.setVisibility(View.GONE);
                detailViewHolder.recoveryGlyph.setVisibility(View.GONE);
                detailViewHolder.dateText.setText(baseDiaryItem.timeText);
                detailViewHolder.distanceText.setText(baseDiaryItem.title);
                detailViewHolder.separatorView.setBackgroundResource(2131099827);
                detailViewHolder.noteGlyph.setVisibility(View.GONE);
                ItemLongClickListener longClickListener = null;
                // Subtype 1 and unknown values bind nothing more and leave the listener null.
                switch (baseDiaryItem.subType) {
                    case 0:
                        longClickListener = bindTrainingSessionItem((WeekTrainingDiaryRecyclerViewItems.TrainingSessionItem) diaryItem, detailViewHolder);
                        break;
                    case 2:
                        longClickListener = bindFitnessTestItem((WeekTrainingDiaryRecyclerViewItems.FitnessTestItem) diaryItem, detailViewHolder);
                        break;
                    case 3:
                        bindOrthostaticItem((WeekTrainingDiaryRecyclerViewItems.OrthostaticTestItem) diaryItem, detailViewHolder);
                        break;
                    case 4:
                        longClickListener = bindJumpTestItem((WeekTrainingDiaryRecyclerViewItems.JumpTestItem) diaryItem, detailViewHolder);
                        break;
                    case 5:
                        longClickListener = bindEcgItem((WeekTrainingDiaryRecyclerViewItems.EcgItem) diaryItem, detailViewHolder);
                        break;
                    case 6:
                        longClickListener = bindSpo2Item((WeekTrainingDiaryRecyclerViewItems.Spo2Item) diaryItem, detailViewHolder);
                        break;
                }
                // A null listener removes any listener the recycled holder still carried from an
                // earlier row.
                detailViewHolder.itemView.setOnLongClickListener(longClickListener);
                break;
            default:
                // Other item types are only logged and leave the holder as it was.
                Logger.error("TrainingSessionRecyclerAdapter", "Invalid item type: " + diaryItem.type);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null when the inflater service is missing or the view type is neither 9 nor 7.
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService("layout_inflater");
        if (inflater == null) {
            return null;
        } else {
            View itemView;
            switch (viewType) {
                case 9:
                    itemView = inflater.inflate(2131560283, parent, false);
                    return new LabelViewHolder(itemView);
                case 7:
                    itemView = inflater.inflate(2131560319, parent, false);
                    return new TrainingDetailViewHolder(itemView);
                default:
                    return null;
            }
        }
    }

    /**
     * Long-press handler bound to a single diary item at bind time.
     */
    private static class ItemLongClickListener implements View.OnLongClickListener {
        final WeekTrainingDiaryRecyclerViewItems.BaseDiaryItem item;

        public ItemLongClickListener(WeekTrainingDiaryRecyclerViewItems.BaseDiaryItem item) {
            this.item = item;
        }

        @Override
        public boolean onLongClick(View v) {
            // Only these five item classes start an ItemOpenTask; the press counts as handled for
            // any item, since true is returned either way.
            if (this.item instanceof WeekTrainingDiaryRecyclerViewItems.TrainingSessionItem
                    || this.item instanceof WeekTrainingDiaryRecyclerViewItems.FitnessTestItem
                    || this.item instanceof WeekTrainingDiaryRecyclerViewItems.JumpTestItem
                    || this.item instanceof WeekTrainingDiaryRecyclerViewItems.EcgItem
                    || this.item instanceof WeekTrainingDiaryRecyclerViewItems.Spo2Item) {
                (new TrainingSessionFragment.ItemOpenTask(v.getContext(), this.item)).execute();
            }

            return true;
        }
    }
}
