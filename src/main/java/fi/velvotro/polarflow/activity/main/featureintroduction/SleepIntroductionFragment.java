/*
 * Introduces sleep tracking and lets the user pick a preferred sleep duration. onCreateView binds
 * the views and loads the local physical information on the background executor. The result is
 * posted to the UI thread, where onPhysicalInfoLoaded marks the intro shown, wires the click
 * listeners, splits the stored sleep goal into hours and minutes, computes a recommendation from
 * the birthday and shows the linked info text. A click opens a DurationSelectDialog; the chosen
 * duration is displayed and saved back through the adapter on a background thread. The hours and
 * minutes fields are shared by the dialog, the text and the save.
 */
package fi.velvotro.polarflow.activity.main.featureintroduction;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.messaging.BackgroundExecutor;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.util.TextUtils;
import fi.velvotro.polarflow.util.SleepRecommendationUtils;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.view.dialog.DurationSelectDialog;
import fi.velvotro.polarmathsmart.sleep.sleepschedulesandfragmentation.SleepDurationRecommendation;

import userdata.UserData2;

public class SleepIntroductionFragment
  extends BaseIntroductionFragment
  implements DurationSelectDialog.DurationSelectListener
{
  private Unbinder unbinder;
  private SleepDurationRecommendation recommendation;
  private PhysicalInformation physicalInfo;
  @BindView(R.ViewIds.sleep_introduction_preferred_info_text)
  TextView mSleepPreferenceInfo;
  @BindView(R.ViewIds.sleep_introduction_preferred_time_text)
  TextView mSleepPreferenceText;
  @BindView(R.ViewIds.sleep_introduction_preferred_time_value)
  TextView mSleepPreferenceValue;
  /**
   * Must be set before onCreateView, because the background load started there calls it.
   */
  PhysicalInformationCoroutineJavaAdapter physicalInfoAdapter;
  /**
   * The current goal split into hours and minutes; both 0 means no goal, and updateSleepValueText
   * then fills in the recommended default.
   */
  private int hours;
  private int minutes;
  View.OnClickListener preferenceClickListener = new View.OnClickListener()
  {
    @Override
    public void onClick(View v)
    {
      // Opens at the current duration with the recommendation; the choice comes back through
      // onDurationSelected.
      new DurationSelectDialog(getContext(), SleepIntroductionFragment.this, recommendation, hours, minutes).show();
    }
  };
  
  private void updateRecommendation()
  {
    recommendation = SleepRecommendationUtils.calculateRecommendation(physicalInfo.getBirthday());
    updateSleepValueText();
  }
  
  private void showInfoText()
  {
    // The link text, wrapped in an anchor, fills the info string's placeholder; the result is
    // parsed as HTML and made clickable below.
    String htmlText = "<p>" + getString(R.string.settings_physical_preferred_sleep_time_info, new Object[] { "<a href=\"https://support.example/en/how-much-sleep-do-you-need?blredir\">" + getString(R.string.settings_physical_preferred_sleep_time_info_link_text) + "</a></p>" });
    
    mSleepPreferenceInfo.setText(TextUtils.formatLinks((Spannable) DateTimeUtils.fromHtml(htmlText)));
    mSleepPreferenceInfo.setMovementMethod(LinkMovementMethod.getInstance());
  }
  
  private void onPhysicalInfoLoaded(PhysicalInformation pi)
  {
    UserData2.getInstance().setSleepIntroShown(true);
    // The user may have left before the load finished; the unbound views are then not filled.
    if (getView() == null) {
      return;
    }
    mSleepPreferenceText.setOnClickListener(preferenceClickListener);
    mSleepPreferenceValue.setOnClickListener(preferenceClickListener);
    
    physicalInfo = pi;
    // The goal is stored in minutes: 450 gives 7 hours and 30 minutes.
    int sleepGoalMins = physicalInfo.getSleepGoal();
    hours = (sleepGoalMins / 60);
    minutes = (sleepGoalMins % 60);
    updateRecommendation();
    showInfoText();
  }
  
  private void loadPhysicalInfo(Activity activity)
  {
    PhysicalInformation pi = physicalInfoAdapter.getLocalPhysicalInformation();
    if (activity != null) {
      // The result is handed to the UI thread, because onPhysicalInfoLoaded touches views; a null
      // activity drops it.
      activity.runOnUiThread(() -> onPhysicalInfoLoaded(pi));
    }
  }
  
  private void updateLocalPhysicalInfo() {
    physicalInfoAdapter.updateLocalPhysicalInformation(physicalInfo);
  }
  
  private void saveSleepGoal()
  {
    // Inverse of the split on load: 7 hours and 30 minutes gives 450.
    physicalInfo.setSleepGoal(hours * 60 + minutes);
    // The write runs off the UI thread; physicalInfo already holds the new goal when it starts.
    BackgroundExecutor.getInstance().execute(() -> updateLocalPhysicalInfo());
  }
  
  private void updateSleepValueText()
  {
    if ((hours == 0) && (minutes == 0))
    {
      // The default is in fractional hours: 7.5 gives 7 hours and 30 minutes.
      hours = ((int)recommendation.getDefaultRecommendation());
      minutes = ((int)((recommendation.getDefaultRecommendation() - hours) * 60.0D));
    }
    // Builds hours, hour unit, minutes and minute unit, then appends the recommendation text for
    // that duration.
    String valueText = hours + getResources().getString(R.string.training_analysis_unit_hour) + " " + minutes + getResources().getString(R.string.training_analysis_unit_minutes) + " ";
    
    valueText = valueText + SleepRecommendationUtils.getSleepRecommendationText(requireContext(), recommendation, hours, minutes);
    mSleepPreferenceValue.setText(valueText);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.sleep_introduction_layout, container, false);
    unbinder = ButterKnife.bind(this, view);
    
    // Taken here on the UI thread and passed to the background task, which uses it to post the
    // result back.
    Activity activity = getActivity();
    BackgroundExecutor.getInstance().execute(() -> loadPhysicalInfo(activity));
    return view;
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    unbinder.unbind();
  }
  
  @Override
  public void onDurationSelected(int dayHours, int dayMinutes, int daySeconds)
  {
    // The shared fields are updated first, so the text and the saved goal both use the new
    // duration.
    hours = dayHours;
    minutes = dayMinutes;
    updateSleepValueText();
    saveSleepGoal();
  }
}
