/*
 * Fills the fragment's header, body and image fields from the inflated view and clears them again
 * on unbind. Each lookup is required and type-checked, so a missing id or a wrong view class
 * throws during binding. The target reference is dropped on the first unbind, so a second unbind
 * throws.
 */
package fi.velvotro.polarflow.activity.main.featureintroduction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class SimpleFeatureIntroductionFragment_ViewBinding
  implements Unbinder
{
  private SimpleFeatureIntroductionFragment target;
  
  public SimpleFeatureIntroductionFragment_ViewBinding(SimpleFeatureIntroductionFragment target, View source)
  {
    this.target = target;
    
    // The class argument makes the lookup check the view's type before assigning it to the field.
    target.mHeaderTextView = Utils.findRequiredViewAsType(source, R.ViewIds.simple_feature_intro_header, "field 'mHeaderTextView'", TextView.class);
    target.mBodyTextView = Utils.findRequiredViewAsType(source, R.ViewIds.simple_feature_intro_body, "field 'mBodyTextView'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.ViewIds.simple_feature_intro_image, "field 'mImageView'", ImageView.class);
  }
  
  @Override
  public void unbind()
  {
    SimpleFeatureIntroductionFragment target = this.target;
    // A null target means unbind already ran once for this binding.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.mHeaderTextView = null;
    target.mBodyTextView = null;
    target.mImageView = null;
  }
}
