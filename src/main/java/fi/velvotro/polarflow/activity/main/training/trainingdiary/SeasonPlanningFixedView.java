/*
 * Shows a season plan's weekly budget summaries as swipeable pages. setData builds one page for a
 * positive duration budget and one for a positive distance budget. Both pages carry the same
 * actual distance and duration, and each call installs a fresh adapter. With no budget, the whole
 * view is hidden; with a single page, the page indicator is hidden.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.data.seasonplanning.SeasonPlanningItem;
import fi.velvotro.polarflow.view.PageIndicatorLayout;

import java.util.ArrayList;
import java.util.List;

public class SeasonPlanningFixedView extends LinearLayout {
    PageIndicatorLayout pageIndicator;
    ViewPager pager;
    ViewPager mViewPager;
    PageIndicatorLayout mPageIndicator;

    public SeasonPlanningFixedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Children are inflated and looked up only when both the inflater and attrs are present.
        // setData relies on pager and pageIndicator, so this view must be created from XML.
        if (inflater != null && attrs != null) {
            setOrientation(LinearLayout.VERTICAL);
            inflater.inflate(R.layout.view_season_planning_fixed, this, true);
            pager = findViewById(R.id.season_in_box_view_pager);
            pageIndicator = findViewById(R.id.season_in_box_indicator);
        }
    }

    public void setData(SeasonPlanningItem item, double distanceKm, double durationHours) {
        List<SeasonPlanningSummaryView.SummaryData> items = new ArrayList<>();

        // A budget of zero or below counts as not set, so its page is skipped. For example, a
        // duration budget of 10 hours with no distance budget gives one DURATION page.
        if (item.getWeeklyBudgetDuration() > 0.0) {
            final SeasonPlanningSummaryView.SummaryData data = new SeasonPlanningSummaryView.SummaryData();
            data.planningItem = item;
            data.type = SeasonPlanningSummaryView.PlanningSummaryType.DURATION;
            data.distanceKm = distanceKm;
            data.durationHours = durationHours;
            items.add(data);
        }

        if (item.getWeeklyBudgetDistance() > 0.0) {
            final SeasonPlanningSummaryView.SummaryData data = new SeasonPlanningSummaryView.SummaryData();
            data.planningItem = item;
            data.type = SeasonPlanningSummaryView.PlanningSummaryType.DISTANCE;
            data.distanceKm = distanceKm;
            data.durationHours = durationHours;
            items.add(data);
        }

        if (items.size() > 0) {
            // A new adapter on each call replaces the pages from any earlier setData. The
            // indicator is set up with the page count and starts at page 0.
            final SummaryPagerAdapter adapter = new SummaryPagerAdapter();
            adapter.setItems(items);
            pager.setAdapter(adapter);
            pageIndicator.setupWithPager(adapter.getCount(), 0, pager);
            adapter.notifyDataSetChanged();
            setVisibility(VISIBLE);

            if (adapter.getCount() == 1) {
                pageIndicator.setVisibility(GONE);
            } else {
                pageIndicator.setVisibility(VISIBLE);
            }
        } else {
            setVisibility(GONE);
        }
    }

    private static class SummaryPagerAdapter extends PagerAdapter {
        private List < SeasonPlanningSummaryView.SummaryData > items;

        SummaryPagerAdapter() {
            items = new ArrayList<>();
        }

        /**
         * Each position gets a new summary view that also serves as the page key, which
         * isViewFromObject matches by identity.
         */
        @Override
        public View instantiateItem(ViewGroup container, int position) {
            final Context context = container.getContext();
            final SeasonPlanningSummaryView view =
                    new SeasonPlanningSummaryView(context);
            view.setData(items.get(position));
            container.addView(view, 0);
            return view;
        }

        public void setItems(List < SeasonPlanningSummaryView.SummaryData > newItems) {
            this.items = newItems;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (items.size() > position) {
                items.remove(position);
            }
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
