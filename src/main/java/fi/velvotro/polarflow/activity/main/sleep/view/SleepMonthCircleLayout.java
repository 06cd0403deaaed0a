/*
 * Shows a month of sleep data as a circle chart plus a five-row summary by counting samples per
 * class off the UI thread and handing the stats to both child views. loadSleepData stores the
 * display mode and starts a SummaryLoadTask. That task fills a SleepSummaryStats in doInBackground
 * and, in onPostExecute, installs it as summaryData and pushes it to SleepMonthCircleSummaryView
 * and SleepCircleView. Taps on summary rows and sector selections in the circle both end in
 * showActivityInfo, which replaces the ActivityInfoLayout popup and positions it over a summary
 * text view.
 */
package fi.velvotro.polarflow.activity.main.sleep.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import androidx.percentlayout.widget.PercentRelativeLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.activity.view.ActivityInfoLayout;
import fi.velvotro.polarflow.activity.main.sleep.listener.SleepDataListener;
import fi.velvotro.polarflow.models.sleep.DetailedSleepData;

public class SleepMonthCircleLayout extends LinearLayout implements SleepDataListener, SleepCircleView.SectorSelectedListener, SleepMonthCircleSummaryView.OnMonthInfoClickListener
{
    /**
     * Null until the first showActivityInfo call, then replaced on each call.
     */
    ActivityInfoLayout activityInfoLayout;
    @BindView(R.id.sleep_month_circle_summary_view) SleepMonthCircleSummaryView mSleepMonthCircleSummaryView;
    @BindView(R.id.sleep_month_circle_view) SleepCircleView mSleepMonthCircleView;
    @BindView(R.id.sleep_month_circle_root_layout) PercentRelativeLayout mRootLayout;
    private Context context;
    private Resources resources;
    private SleepSummaryStats summaryData = new SleepSummaryStats();
    /**
     * 0 until loadSleepData sets it; with mode 0, computePercentages counts no samples and every
     * percentage stays 0.
     */
    private int displayMode;

    public SleepMonthCircleLayout(Context context)
    {
        super(context);
        this.context = context;
        this.resources = this.context.getResources();
        setupViews();
    }

    private void setupViews()
    {
        LayoutInflater.from(context).inflate(R.layout.sleep_month_circle_layout, this, true);
        ButterKnife.bind(this);
        mSleepMonthCircleSummaryView.setMonthInfoClickListener(this);
        mSleepMonthCircleView.setSectorSelectedListener(this);
    }

    /**
     * Computes the summary of the given sleep samples in the background.
     *
     * @param sleepSamples  Sleep data samples.
     * @param displayMode 2 for sleep rate and 3 for continuity index.
     */
    public void loadSleepData(DetailedSleepData[] sleepSamples, int displayMode)
    {
        this.displayMode = displayMode;
        // A new task is started on each call, and nothing cancels an earlier one; each one fills
        // its own stats, which replace summaryData on the UI thread when it is done.
        SummaryLoadTask task = new SummaryLoadTask(sleepSamples);
        task.execute();
    }

    @Override
    public void setSleepData(DetailedSleepData[] sleepData)
    {
        // Reuses the last display mode, so only the samples change.
        loadSleepData(sleepData, this.displayMode);
    }

    private void addActivityInfo()
    {
        // Removing the previous popup keeps at most one ActivityInfoLayout in the root layout.
        if (activityInfoLayout != null)
        {
            mRootLayout.removeView(activityInfoLayout);
        }
        activityInfoLayout = new ActivityInfoLayout(context);
        mRootLayout.addView(activityInfoLayout);
    }

    /**
     * Each call adds a fresh ActivityInfoLayout to the root layout; the earlier one is removed.
     */
    private void showActivityInfo(int sectorNumber, View view, boolean show)
    {
        addActivityInfo();
        activityInfoLayout.setInfo(sectorNumber, displayMode);
        activityInfoLayout.showAt(view);
        // True for summary-row taps, so the circle also highlights the matching sector; false when
        // the circle itself reported the selection.
        if (show)
        {
            mSleepMonthCircleView.selectSector(sectorNumber);
        }
    }

    @Override
    public void onMonthInfoClick(int infoIndex, View view)
    {
        showActivityInfo(infoIndex, view, true);
    }

    @Override
    public void onSectorSelected(int sectorIndex)
    {
        // A negative index means the circle has no selection, so the popup is hidden if it is
        // showing.
        if (sectorIndex >= 0)
        {
            // The popup is anchored to the summary text of the same index; getSummaryTextView
            // returns null for an index of 5 or more.
            showActivityInfo(sectorIndex, mSleepMonthCircleSummaryView.getSummaryTextView(sectorIndex), false);
        }
        else if (activityInfoLayout.isInfoVisible())
        {
            activityInfoLayout.hideInfo();
        }
    }

    /**
     * Holds five percentages, with slot 0 for the highest class, together with the mode they were
     * computed for.
     */
    public static class SleepSummaryStats
    {
        private float[] percentages = new float[5];
        private int mode;

        void computePercentages(DetailedSleepData[] sleepSamples, int displayMode)
        {
            mode = displayMode;
            // A fresh array, so values from an earlier call never carry over.
            percentages = new float[5];
            int[] counts = {0, 0, 0, 0, 0};
            int total = 0;
            // With null samples nothing is computed and every percentage stays at 0.
            if (sleepSamples != null)
            {
                // Count samples for each value
                for (DetailedSleepData sample : sleepSamples)
                {
                    if (sample != null)
                    {
                        int index = -1;
                        // Mode 2 uses the quality rate directly as the index; mode 3 uses the
                        // continuity class minus 1; any other mode leaves -1, so the sample is
                        // skipped.
                        if (mode == 2)
                        {
                            index = sample.getSleepQualityRate();
                        }
                        else if (mode == 3)
                        {
                            index = sample.getSleepContinuityIndexClass() - 1;
                        }
                        // Skipped samples do not add to total, so percentages are shares of
                        // counted samples only.
                        if (index >= 0)
                        {
                            total++;
                            // Reversed so the highest value lands in slot 0: rates 4, 4, 3 and 0
                            // give counts [2, 1, 0, 0, 1] with a total of 4.
                            counts[4 - index]++;
                        }
                    }
                }

                // Compute percentages
                for (int index = 0; index < counts.length; ++index)
                {
                    float fraction = 0;
                    if (counts[index] > 0)
                    {
                        // Continuing the example gives [50, 25, 0, 0, 25]; empty slots skip the
                        // division, so a total of 0 never divides.
                        fraction = ((float) counts[index] / total) * 100;
                    }
                    percentages[index] = fraction;
                }
            }
        }

        float[] getPercentages()
        {
            return percentages;
        }

        int getMode()
        {
            return mode;
        }
    }

    /**
     * Private class implementing loading and computing implementation of summary portion of the layout.
     */
    private class SummaryLoadTask extends AsyncTask<Void, Void, Void>
    {
        DetailedSleepData[] sleepData;
        /**
         * The mode is captured when the task is created, so a later loadSleepData with another
         * mode does not change this task's result.
         */
        private final int mode = displayMode;
        /**
         * Each task has its own stats object, so overlapping tasks never write to the same array.
         */
        private final SleepSummaryStats stats = new SleepSummaryStats();

        SummaryLoadTask(DetailedSleepData[] sleepSamples)
        {
            this.sleepData = sleepSamples;
        }

        protected Void doInBackground(Void... voids)
        {
            // Runs off the UI thread; only the stats object owned by this task is touched here.
            stats.computePercentages(sleepData, mode);
            return null;
        }

        protected void onPostExecute(Void voids)
        {
            // Set data
            summaryData = stats;
            // Runs on the UI thread; whichever task finishes last decides what both views show.
            mSleepMonthCircleSummaryView.setData(summaryData);
            mSleepMonthCircleView.setData(summaryData);
        }
    }
}
