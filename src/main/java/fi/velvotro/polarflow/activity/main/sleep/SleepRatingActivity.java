/*
 * Screen where the user rates one night's sleep on a five-step scale. onCreate reads the date
 * extra and loads that night's DetailedSleepData on a background thread, then builds the rating
 * rows on the UI thread; the current choice lives in sleepQualityRate. Done saves the rate in the
 * background and then either finishes or, for an auto-launched PLUS record, switches to a summary
 * card. A LiveData observer refreshes that card when the repository reports updated dates.
 */
package fi.velvotro.polarflow.activity.main.sleep;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.messaging.BackgroundExecutor;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepRatingCardView;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepRowView;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.sleep.DetailedSleepDataExtensionsKt;
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.models.sleep.DetailedSleepData;
import fi.velvotro.polarflow.models.sleep.DetailedSleepDataType;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class SleepRatingActivity extends SleepRatingHiltActivityBase implements SleepRowView.RowSelectedListener {
    private DetailedSleepData sleepData;
    private LinearLayout ratingRowsContainer;
    private LinearLayout ratingViewContainer;
    private SleepRatingCardView ratingCardView;
    /**
     * Selected rate from 0 to 4. A negative stored value is replaced by 2 when the rows are built.
     */
    private int sleepQualityRate;
    private boolean autoLaunched;

    HypnogramRepository hypnogramRepository;
    HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter hypnogramRepositoryAdapter;

    /**
     * Holds 1 while the rating rows are shown and 2 once showRatingCard has replaced them with the
     * card.
     */
    private int ratingStage = 1;
    private Observer sleepDataObserver;
    /**
     * Rows in creation order, from content 4 down to 0; onRowSelected relies on this order to map
     * a rate to a list index.
     */
    private List rowViews = new ArrayList();

    @Override
    public boolean allowSyncOnResume() { return false; }

    /**
     * Runs on BackgroundExecutor, so the query happens off the UI thread and all view work is
     * posted to it. A missing record closes the screen.
     */
    private void loadSleepDataForDate(LocalDate detailedSleepDate) {
        this.sleepData = hypnogramRepositoryAdapter.getDetailedSleepDataByDate(detailedSleepDate);
        this.runOnUiThread(() -> {
            if (this.sleepData == null) {
                this.finish();
                return;
            }

            this.sleepQualityRate = sleepData.getSleepQualityRate();
            Logger.verbose("SleepRatingActivity", "Initial value: " + this.sleepQualityRate);

            this.ratingRowsContainer = (LinearLayout)this.findViewById(R.id.sleep_rating_layout_container);
            this.ratingViewContainer = (LinearLayout)this.findViewById(R.id.sleep_rating_view_container);

            // Builds the rows from the highest rate at the top down to 0 at the bottom.
            for(int i = 4; i >= 0; --i) {
                SleepRowView rowView = new SleepRowView(this);
                rowView.setContent(i);
                rowView.setOnRowSelectedListener(this);
                this.rowViews.add(rowView);
                this.ratingRowsContainer.addView(rowView);
            }

            if (this.sleepQualityRate < 0) {
                this.sleepQualityRate = 2;
            }

            // Marks the initial row and stores the rate, so pressing Done without a tap saves the
            // loaded or default value.
            this.onRowSelected(this.sleepQualityRate);

            CheckBox checkBox = (CheckBox)this.findViewById(R.id.sleep_rating_checkbox);
            UserDataRepository userData = UserDataRepository.getInstance();
            checkBox.setChecked(userData.isSleepRatingDoNotAskAgain());
        });

    }

    @Override
    protected boolean shouldShowToolBar() {
        return false;
    }

    private void saveSleepRating() {
        this.hypnogramRepositoryAdapter.updateSleepQualityRate(this.sleepQualityRate, this.sleepData.getDate());
    }

    private void refreshSleepRatingView() {
        if (ratingStage == 2 && ratingCardView != null) {
            ratingCardView.bindSleepData(this.sleepData, true);
        }
    }

    /**
     * Runs on a background thread. It looks up every updated date but replaces sleepData only for
     * the shown date, then refreshes the card on the UI thread.
     */
    private void onSleepDataChanged(List localDates) {
        for (Object l : localDates) {
            LocalDate localDate = (LocalDate) l;

            DetailedSleepData data = hypnogramRepositoryAdapter.getDetailedSleepDataByDate(localDate);
            if(localDate.equals(sleepData.getDate())) {
                sleepData = data;
                SleepRatingActivity.this.runOnUiThread(() -> {
                        refreshSleepRatingView();
                });
            }
        }
    }

    /**
     * A null list is ignored; otherwise the lookups are moved off the observer's thread.
     */
    private void handleSleepDataUpdate(List localDates) {
        Logger.verbose("SleepRatingActivity", "Sleep data update received!");
        if (localDates != null) {
            BackgroundExecutor.getInstance().execute( () -> {
                SleepRatingActivity.this.onSleepDataChanged(localDates);
            });
        }
    }

    private void observeSleepDataUpdates() {
        sleepDataObserver = (Observer<List<LocalDate>>) localDates -> {
            handleSleepDataUpdate(localDates);
        };
        // Observed with this activity as lifecycle owner, so updates stop with its lifecycle.
        hypnogramRepository.getStatusProvider().getSleepDataUpdated().observe(this, sleepDataObserver);
    }

    /**
     * Hides the rows and adds a new card bound to the current sleepData; later data updates
     * refresh this card.
     */
    private void showRatingCard() {
        ratingStage = 2;
        ratingRowsContainer.setVisibility(View.GONE);
        ratingCardView = new SleepRatingCardView(this);
        ratingCardView.bindSleepData(sleepData, true);
        ratingViewContainer.addView(ratingCardView);
        ratingViewContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRowSelected(int index) {
        this.sleepQualityRate = index;
        for(int i = 0; i < this.rowViews.size(); ++i) {
            ((SleepRowView)this.rowViews.get(i)).setSelected(false);
        }

        ((SleepRowView)this.rowViews.get(Math.abs(this.sleepQualityRate - 4))).setSelected(true);
    }

    /**
     * Stores the do-not-ask-again choice immediately; SleepFragment checks it before
     * auto-launching this screen.
     */
    public void onCheckboxClicked(View checkbox) {
        UserDataRepository userData = UserDataRepository.getInstance();
        CheckBox checkBox = (CheckBox)checkbox;
        userData.setSleepRatingDoNotAskAgain(checkBox.isChecked());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("SleepRatingActivity", "onCreate");
        this.setContentView(R.layout.activity_sleep_rating);
        observeSleepDataUpdates();
        Intent intent = this.getIntent();
        // Without the date extra the screen closes. An extra holding null leaves the screen open
        // with nothing loaded.
        if (intent != null && intent.hasExtra("detailed_sleep_date")) {
            this.autoLaunched = intent.getBooleanExtra("fi.velvotro.polarflow.activity.main.sleep.SleepRatingActivity.AUTO_LAUNCHED", false);
            LocalDate date = (LocalDate) intent.getSerializableExtra("detailed_sleep_date");
            if (date != null) {
                BackgroundExecutor.getInstance().execute(() -> {
                    loadSleepDataForDate(date);
                });
            }
        } else {
            this.finish();
        }
    }

    public void onRatingCloseClicked(View unsed) {
        this.finish();
    }

    /**
     * The save is queued before the branch, so it runs whether the screen finishes or moves on to
     * the card. A second Done at stage 2 finishes the screen.
     */
    public void onRatingDoneClicked(View unsed) {
        BackgroundExecutor.getInstance().execute(this::saveSleepRating);
        if (DetailedSleepDataExtensionsKt.getSleepDataType(sleepData) == DetailedSleepDataType.PLUS && autoLaunched && ratingStage == 1) {
            showRatingCard();
        } else {
            finish();
        }
    }
}
