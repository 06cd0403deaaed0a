package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import android.view.View;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import fi.velvotro.polarflow.R;

/**
 * Binds mTabLayout from the fragment layout; unbinding clears it.
 */
public class TrainingTabFragment$$ViewBinder<T extends TrainingTabFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the layout lacks this id, so a missing tab layout shows up
        // at bind time rather than as a later null.
        view = finder.findRequiredView(source, R.id.training_tab_fragment_tablayout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.training_tab_fragment_tablayout, "field 'mTabLayout'");
    }

    @Override public void unbind(T target) {
        // Drops the view reference so a destroyed layout is not kept alive by the fragment.
        target.mTabLayout = null;
    }
}
