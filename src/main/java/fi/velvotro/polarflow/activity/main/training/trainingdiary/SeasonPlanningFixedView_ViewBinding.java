/*
 * Fills a SeasonPlanningFixedView's view pager and page indicator fields from the source view by
 * id, and clears both on unbind. Construction fails if either id is missing or has the wrong type.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.PageIndicatorLayout;

public class SeasonPlanningFixedView_ViewBinding implements Unbinder
{
    private SeasonPlanningFixedView target;

    public SeasonPlanningFixedView_ViewBinding(SeasonPlanningFixedView target, View source)
    {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.training_planning_view_pager, "field 'mViewPager'", ViewPager.class);
        target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.training_planning_page_indicator, "field 'mPageIndicator'", PageIndicatorLayout.class);
    }

    @Override
    public void unbind()
    {
        SeasonPlanningFixedView target = this.target;
        // A null target means unbind already ran; it throws rather than repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mPageIndicator = null;
    }
}
