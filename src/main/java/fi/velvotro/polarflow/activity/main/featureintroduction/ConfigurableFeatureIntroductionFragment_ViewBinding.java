/*
 * Assigns the fragment's four view fields from the inflated root view, and nulls them again on
 * unbind. The constructor does the lookups; unbind can run only once per instance.
 */
package fi.velvotro.polarflow.activity.main.featureintroduction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class ConfigurableFeatureIntroductionFragment_ViewBinding implements Unbinder {
  private ConfigurableFeatureIntroductionFragment target;

  public ConfigurableFeatureIntroductionFragment_ViewBinding(ConfigurableFeatureIntroductionFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view has another type,
    // so the layout must contain all four ids.
    target.mHeaderTextView = Utils.findRequiredViewAsType(source, R.id.feature_introduction_header, "field 'mHeaderTextView'", TextView.class);
    target.mBodyTextView = Utils.findRequiredViewAsType(source, R.id.feature_introduction_text_view, "field 'mBodyTextView'", TextView.class);
    target.mMarketingImage = Utils.findRequiredViewAsType(source, R.id.feature_introduction_marketing_image, "field 'mMarketingImage'", ImageView.class);
    target.mYoutubePlay = Utils.findRequiredViewAsType(source, R.id.feature_introduction_youtube_play, "field 'mYoutubePlay'", PolarGlyphView.class);
  }

  @Override
  public void unbind() {
    ConfigurableFeatureIntroductionFragment target = this.target;
    // Guards against a second unbind; the target reference is dropped before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderTextView = null;
    target.mBodyTextView = null;
    target.mMarketingImage = null;
    target.mYoutubePlay = null;
  }
}
