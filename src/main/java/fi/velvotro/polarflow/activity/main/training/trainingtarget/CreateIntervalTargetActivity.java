/*
 * Runs the four-page flow for creating an interval target in a ViewPager, with a row of four dot
 * images marking the current page. The start time handed to the adapter comes from the launching
 * intent: the next full hour, kept on today, or noon on a future date. Swipes and goToPage both
 * end in updateIndicator, which keeps currentPage and the highlighted dot in step, and leaving
 * page 0 notifies the adapter.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.base.BaseToolbarActivity;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class CreateIntervalTargetActivity extends BaseToolbarActivity {
    private TargetPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private final List<ImageView> pageIndicators = new ArrayList<>();
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        if (i == null) {
            finish();
            return;
        }

        boolean isFavorite = i.getBooleanExtra("create_favourite_mode", false);

        // Example: at 14:37 this gives 15:00:00.000 today; at 23:10 it rolls to 00:00 on the next
        // day.
        DateTime initialTime = DateTime.now().plusHours(1).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
        if (i.hasExtra("fi.velvotro.polarflow.activity.main.training.trainingdiary.EXTRA_DATE_STRING")) {
            LocalDate dateArgument = new LocalDate(i.getStringExtra("fi.velvotro.polarflow.activity.main.training.trainingdiary.EXTRA_DATE_STRING"));
            // A past date matches neither branch, so the next-full-hour default is kept.
            if (LocalDate.now().equals(dateArgument)) {
                // is it today
                initialTime = initialTime.withDate(dateArgument);
            } else if (LocalDate.now().isBefore(dateArgument)) {
                // is in the future
                initialTime = new DateTime(dateArgument.toDate()).withTime(12, 0, 0, 0);
            }
        }
        setContentView(R.layout.training_target_create_interval);

        LinearLayout pageIndicator = (LinearLayout)findViewById(R.id.create_interval_target_page_indicator);
        // Four dots match the 0 to 3 bounds used below; the first starts selected to match
        // currentPage 0.
        for (int c = 0; c < 4; ++c) {
            ImageView img = new ImageView(this);
            if (c == 0) {
                img.setBackgroundResource(R.drawable.icon_paging_selected);
            } else {
                img.setBackgroundResource(R.drawable.icon_paging_deselected);
            }
            pageIndicators.add(img);
            pageIndicator.addView(img);
        }
        pagerAdapter = new TargetPagerAdapter(getSupportFragmentManager(), this, initialTime, isFavorite);
        viewPager = (ViewPager)findViewById(R.id.create_interval_target_view_pager);
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to four pages on each side of the current one alive, so pages are not rebuilt
        // while moving between them.
        viewPager.setOffscreenPageLimit(4);
    }

    @Override
    protected boolean shouldShowToolBar() {
        return true;
    }

    /**
     * Pages outside 0 to 3 are ignored; the old dot is cleared before currentPage is overwritten.
     */
    private void updateIndicator(int newPage) {
        if ((newPage >= 0) && (newPage <= 3)) {
            pageIndicators.get(currentPage).setBackgroundResource(R.drawable.icon_paging_deselected);
            pageIndicators.get(newPage).setBackgroundResource(R.drawable.icon_paging_selected);
            currentPage = newPage;
        }
    }

    /**
     * setCurrentItem can itself fire onPageSelected, which already updates the indicator; the
     * second updateIndicator call then finds currentPage equal to newPage and leaves that dot
     * selected.
     */
    void goToPage(int newPage) {
        if ((newPage >= 0) && (newPage <= 3)) {
            viewPager.setCurrentItem(newPage);
            updateIndicator(newPage);
        }
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {}

        @Override
        public void onPageSelected(int i) {
            // currentPage still holds the previous page here because updateIndicator runs after
            // it, so moving 0 to 1 calls onFirstPageLeft and moving 1 to 2 does not.
            if (currentPage == 0) {
                pagerAdapter.onFirstPageLeft();
            }
            updateIndicator(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {}
    };
}
