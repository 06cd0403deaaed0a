/*
 * Shows one of two feature introductions, mobile GPS or continuous heart rate, as a header, a body
 * text and an image. The choice is an int kept under the INTRO_ACTION key: setArguments reads it,
 * a saved state replaces it in onCreateView, and onSaveInstanceState writes it back. Showing an
 * intro marks it as shown in UserData2. Views are bound in onCreateView and unbound in
 * onDestroyView.
 */
package fi.velvotro.polarflow.activity.main.featureintroduction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fi.velvotro.polarflow.R;

import userdata.UserData2;

public class SimpleFeatureIntroductionFragment
  extends Fragment
{
  private Unbinder unbinder;
  @BindView(R.ViewIds.simple_feature_intro_header)
  TextView mHeaderTextView;
  @BindView(R.ViewIds.simple_feature_intro_body)
  TextView mBodyTextView;
  @BindView(R.ViewIds.simple_feature_intro_image)
  ImageView mImageView;
  /**
   * The value 3 selects the mobile GPS intro and any other value selects continuous heart rate; 3
   * is also the default whenever the key is missing.
   */
  private int introAction = 3;
  
  private void showContinuousHrIntro()
  {
    showIntro(R.string.continuous_hr_ftu_intro_title, R.string.continuous_hr_ftu_intro_text, R.drawable.feature_intro_continuous_hr);
    // The shown flag is set each time the view is created with this choice, not only the first
    // time.
    UserData2.getInstance().setContinuousHrIntroShown(true);
  }
  
  private void showMobileGpsIntro()
  {
    showIntro(R.string.mobile_gps_intro_title, R.string.mobile_gps_intro_text, R.drawable.a370_mobile_gps);
    
    UserData2.getInstance().setMobileGpsIntroShown(true);
  }
  
  private void showIntro(int headerTextResource, int bodyTextResource, int imageResource)
  {
    mHeaderTextView.setText(headerTextResource);
    mBodyTextView.setText(bodyTextResource);
    mImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), imageResource));
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.simple_feature_introduction_layout, container, false);
    unbinder = ButterKnife.bind(this, view);
    // A saved value replaces the one taken from the arguments, so the same intro is shown after
    // recreation.
    if (savedInstanceState != null) {
      introAction = savedInstanceState.getInt("fi.velvotro.polarflow.activity.main.featureintroduction.INTRO_ACTION", 3);
    }
    if (introAction == 3) {
      showMobileGpsIntro();
    } else {
      showContinuousHrIntro();
    }
    return view;
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Clears the bound fields, so the views must not be used after this point.
    unbinder.unbind();
  }
  
  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    outState.putInt("fi.velvotro.polarflow.activity.main.featureintroduction.INTRO_ACTION", introAction);
  }
  
  @Override
  public void setArguments(Bundle args)
  {
    super.setArguments(args);
    // Reads the same key that onSaveInstanceState writes, defaulting to 3 (mobile GPS) when it is
    // absent.
    introAction = args.getInt("fi.velvotro.polarflow.activity.main.featureintroduction.INTRO_ACTION", 3);
  }
}
