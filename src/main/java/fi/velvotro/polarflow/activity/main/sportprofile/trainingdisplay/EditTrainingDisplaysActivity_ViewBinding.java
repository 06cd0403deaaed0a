/*
 * Binds the view pager, the item list and the page indicator of the training displays editing
 * screen onto the activity's fields. The one-argument constructor looks them up from the window's
 * decor view, so it works only after the activity's content has been set; the two-argument form
 * accepts any root. Any missing id makes construction throw, and unbind may run once.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay;

import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.PageIndicatorLayout;

public class EditTrainingDisplaysActivity_ViewBinding implements Unbinder {
    private EditTrainingDisplaysActivity target;

    public EditTrainingDisplaysActivity_ViewBinding(EditTrainingDisplaysActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditTrainingDisplaysActivity_ViewBinding(EditTrainingDisplaysActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.edit_training_displays_view_pager, "field 'mViewPager'", ViewPager.class);
        // The list is checked against ListView, so a different list widget under this id fails at
        // bind time rather than on first use.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.edit_training_displays_item_list, "field 'mListView'", ListView.class);
        target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.edit_training_displays_page_indicator, "field 'mPageIndicator'", PageIndicatorLayout.class);
    }

    @Override
    public void unbind() {
        EditTrainingDisplaysActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewPager = null;
        target.mListView = null;
        target.mPageIndicator = null;
    }
}
