/*
 * Butter Knife binding: the constructor stores the fragment's required tab layout from the source
 * view in mTabLayout, and unbind sets that field back to null.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import fi.velvotro.polarflow.R;

public class TrainingTabFragment_ViewBinding<T extends TrainingTabFragment> implements Unbinder {
  private T target;

    public TrainingTabFragment_ViewBinding(final T target, View source) {
    this.target = target;
        View view;
        // Throws if the id is missing from the source; the quoted text names the field in that
        // error.
        view = Utils.findRequiredView(source, R.id.training_tab_fragment_tablayout, "field 'mTabLayout'");
        target.mTabLayout = Utils.castView(view, R.id.training_tab_fragment_tablayout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override public void unbind() {
    T target = this.target;
        target.mTabLayout = null;
    }
}
