/*
 * Fills the three text fields of a SleepIntroductionFragment from the inflated view and clears
 * them again on unbind. Each lookup is required and type-checked, so a missing id or a view that
 * is not a TextView throws while binding. The target reference is dropped on the first unbind, so
 * a second unbind throws.
 */
package fi.velvotro.polarflow.activity.main.featureintroduction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class SleepIntroductionFragment_ViewBinding
  implements Unbinder
{
  private SleepIntroductionFragment target;
  
  public SleepIntroductionFragment_ViewBinding(SleepIntroductionFragment target, View source)
  {
    this.target = target;
    
    // The field name passed here appears only in the error raised when the view cannot be found or
    // cast.
    target.mSleepPreferenceValue = Utils.findRequiredViewAsType(source, R.ViewIds.sleep_introduction_preferred_time_value, "field 'mSleepPreferenceValue'", TextView.class);
    target.mSleepPreferenceText = Utils.findRequiredViewAsType(source, R.ViewIds.sleep_introduction_preferred_time_text, "field 'mSleepPreferenceText'", TextView.class);
    target.mSleepPreferenceInfo = Utils.findRequiredViewAsType(source, R.ViewIds.sleep_introduction_preferred_info_text, "field 'mSleepPreferenceInfo'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    SleepIntroductionFragment target = this.target;
    // A null target means this binding was already unbound once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.mSleepPreferenceValue = null;
    target.mSleepPreferenceText = null;
    target.mSleepPreferenceInfo = null;
  }
}
