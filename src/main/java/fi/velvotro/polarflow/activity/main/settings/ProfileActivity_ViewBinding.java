/*
 * Binds ProfileActivity's view fields to views found under a given root and wires one click
 * handler, then undoes both in unbind. The constructor looks up each required id under source,
 * casts it to the field's type and assigns it to the target. The shared-links info glyph is not
 * stored on the target. Its view is kept in this binding so unbind can remove the click listener,
 * which forwards taps to target.onProfilePrivacySharedLinksInfoClicked. unbind must follow the
 * constructor, and calling it twice throws IllegalStateException.
 */
package fi.velvotro.polarflow.activity.main.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.SegmentedSelector;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null means the bindings are already cleared.
   */
  private ProfileActivity target;

  /**
   * This is the only view the binding keeps itself, because it must reach that view again in
   * unbind to remove its listener.
   */
  private View sharedLinksInfoGlyphView;

  /**
   * target is final because the anonymous click listener below captures it.
   */
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    // A temporary holder, used only for the view that gets a click listener.
    View view;
    // Each lookup throws if its id is missing under source or the view has another type. The
    // quoted text names the field in that error.
    target.mottoEdit = Utils.findRequiredViewAsType(source, R.id.profile_motto_edit, "field 'mottoEdit'", TextView.class);
    target.locationText = Utils.findRequiredViewAsType(source, R.id.profile_location_value, "field 'locationText'", TextView.class);
    target.profileEmail = Utils.findRequiredViewAsType(source, R.id.profile_email, "field 'profileEmail'", TextView.class);
    target.dateOfBirth = Utils.findRequiredViewAsType(source, R.id.profile_date_of_birth, "field 'dateOfBirth'", TextView.class);
    target.profileHeightUnit = Utils.findRequiredViewAsType(source, R.id.profile_height_unit, "field 'profileHeightUnit'", TextView.class);
    target.profileWeightUnit = Utils.findRequiredViewAsType(source, R.id.profile_weight_unit, "field 'profileWeightUnit'", TextView.class);
    target.profileDailyGoalInfoText = Utils.findRequiredViewAsType(source, R.id.profile_daily_goal_text, "field 'profileDailyGoalInfoText'", TextView.class);
    target.firstNameHint = Utils.findRequiredViewAsType(source, R.id.profile_first_name_hint, "field 'firstNameHint'", TextView.class);
    target.lastNameHint = Utils.findRequiredViewAsType(source, R.id.profile_last_name_hint, "field 'lastNameHint'", TextView.class);
    target.cityHint = Utils.findRequiredViewAsType(source, R.id.profile_city_hint, "field 'cityHint'", TextView.class);
    target.maxHeartRateHint = Utils.findRequiredViewAsType(source, R.id.profile_heartRateHint, "field 'maxHeartRateHint'", TextView.class);
    target.maxHeartRateUnit = Utils.findRequiredViewAsType(source, R.id.profile_heartRate_unit, "field 'maxHeartRateUnit'", TextView.class);
    target.profileWeightHint = Utils.findRequiredViewAsType(source, R.id.profile_weight_hint, "field 'profileWeightHint'", TextView.class);
    target.profileHeightHint = Utils.findRequiredViewAsType(source, R.id.profile_height_hint, "field 'profileHeightHint'", TextView.class);
    // Imperial feet and inch unit labels are bound next to the metric height unit. Both sets must
    // exist in the layout, whichever one is shown.
    target.profileHeightImperialFeetUnit = Utils.findRequiredViewAsType(source, R.id.profile_height_imperial_unit_feet, "field 'profileHeightImperialFeetUnit'", TextView.class);
    target.profileHeightImperialInchUnit = Utils.findRequiredViewAsType(source, R.id.profile_height_imperial_unit_inch, "field 'profileHeightImperialInchUnit'", TextView.class);
    target.dailyGoalTitle = Utils.findRequiredViewAsType(source, R.id.profile_daily_goal_title, "field 'dailyGoalTitle'", TextView.class);
    target.profileAppVersion = Utils.findRequiredViewAsType(source, R.id.profile_app_version, "field 'profileAppVersion'", TextView.class);
    target.mSleepPreference = Utils.findRequiredViewAsType(source, R.id.profile_sleep_preference_value, "field 'mSleepPreference'", TextView.class);
    target.mSleepPreferenceInfoText = Utils.findRequiredViewAsType(source, R.id.profile_sleep_preference_info_text, "field 'mSleepPreferenceInfoText'", TextView.class);
    // Layout containers for imperial height, metric height, daily goal and consents. Each must be
    // a LinearLayout in the layout.
    target.profileHeightImperialLayout = Utils.findRequiredViewAsType(source, R.id.profile_height_imperial_layout, "field 'profileHeightImperialLayout'", LinearLayout.class);
    target.profileHeightLayout = Utils.findRequiredViewAsType(source, R.id.profile_height_layout, "field 'profileHeightLayout'", LinearLayout.class);
    target.profileDailyGoalLayout = Utils.findRequiredViewAsType(source, R.id.profile_daily_goal_ll, "field 'profileDailyGoalLayout'", LinearLayout.class);
    target.mProfileConsentLayout = Utils.findRequiredViewAsType(source, R.id.profile_privacy_consent_ll, "field 'mProfileConsentLayout'", LinearLayout.class);
    // Editable inputs are bound as EditText. A plain TextView under one of these ids would make
    // the lookup throw.
    target.maxHeartRate = Utils.findRequiredViewAsType(source, R.id.profile_heartRate, "field 'maxHeartRate'", EditText.class);
    target.profileWeight = Utils.findRequiredViewAsType(source, R.id.profile_weight, "field 'profileWeight'", EditText.class);
    target.profileHeight = Utils.findRequiredViewAsType(source, R.id.profile_height, "field 'profileHeight'", EditText.class);
    target.profileHeightImperialFeet = Utils.findRequiredViewAsType(source, R.id.profile_height_imperial_feet, "field 'profileHeightImperialFeet'", EditText.class);
    target.profileHeightImperialInch = Utils.findRequiredViewAsType(source, R.id.profile_height_imperial_inch, "field 'profileHeightImperialInch'", EditText.class);
    target.cityEdit = Utils.findRequiredViewAsType(source, R.id.profile_city_value, "field 'cityEdit'", EditText.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.account_first_name, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.account_last_name, "field 'lastName'", EditText.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image_view, "field 'profileImage'", ImageView.class);
    target.disableAllSharedLinksButton = Utils.findRequiredViewAsType(source, R.id.profile_disable_all_links_button, "field 'disableAllSharedLinksButton'", Button.class);
    // Daily goal and sex use the app's own SegmentedSelector, so the layout must use that class at
    // these ids.
    target.profileDailyGoal = Utils.findRequiredViewAsType(source, R.id.profile_daily_goal, "field 'profileDailyGoal'", SegmentedSelector.class);
    target.profileSex = Utils.findRequiredViewAsType(source, R.id.profile_select_sex, "field 'profileSex'", SegmentedSelector.class);
    target.trainingBackgroundSpinner = Utils.findRequiredViewAsType(source, R.id.training_background_spinner, "field 'trainingBackgroundSpinner'", Spinner.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.profile_scroll_view, "field 'scrollView'", ScrollView.class);
    target.accountVerificationWarning = Utils.findRequiredViewAsType(source, R.id.profile_account_verification_warning, "field 'accountVerificationWarning'", LinearLayout.class);
    // The email status glyph is bound as the app's custom glyph view class.
    target.profileAccountVerifyWarningIcon = Utils.findRequiredViewAsType(source, R.id.profile_email_status_glyph, "field 'profileAccountVerifyWarningIcon'", PolarGlyphView.class);
    target.accountVerificationInfo = Utils.findRequiredViewAsType(source, R.id.profile_account_verification_info, "field 'accountVerificationInfo'", RelativeLayout.class);
    // This view is looked up only to attach a click handler. The quoted text names the handler
    // method in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.profile_privacy_shared_links_info_glyph, "method 'onProfilePrivacySharedLinksInfoClicked'");
    sharedLinksInfoGlyphView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's posted
    // reset, so rapid taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The tapped view is passed straight through to the activity's handler.
        target.onProfilePrivacySharedLinksInfoClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the fields below be nulled after the binding has dropped its own
    // reference.
    this.target = null;

    // The fields are nulled in the same order they are bound, so a field added to the constructor
    // needs a matching line here.
    target.mottoEdit = null;
    target.locationText = null;
    target.profileEmail = null;
    target.dateOfBirth = null;
    target.profileHeightUnit = null;
    target.profileWeightUnit = null;
    target.profileDailyGoalInfoText = null;
    target.firstNameHint = null;
    target.lastNameHint = null;
    target.cityHint = null;
    target.maxHeartRateHint = null;
    target.maxHeartRateUnit = null;
    target.profileWeightHint = null;
    target.profileHeightHint = null;
    target.profileHeightImperialFeetUnit = null;
    target.profileHeightImperialInchUnit = null;
    target.dailyGoalTitle = null;
    target.profileAppVersion = null;
    target.mSleepPreference = null;
    target.mSleepPreferenceInfoText = null;
    target.profileHeightImperialLayout = null;
    target.profileHeightLayout = null;
    target.profileDailyGoalLayout = null;
    target.mProfileConsentLayout = null;
    target.maxHeartRate = null;
    target.profileWeight = null;
    target.profileHeight = null;
    target.profileHeightImperialFeet = null;
    target.profileHeightImperialInch = null;
    target.cityEdit = null;
    target.firstName = null;
    target.lastName = null;
    target.profileImage = null;
    target.disableAllSharedLinksButton = null;
    target.profileDailyGoal = null;
    target.profileSex = null;
    target.trainingBackgroundSpinner = null;
    target.scrollView = null;
    target.accountVerificationWarning = null;
    target.profileAccountVerifyWarningIcon = null;
    target.accountVerificationInfo = null;

    // Removing the listener stops the glyph view from holding a listener that captures target.
    // This must run before the field is nulled, or the call would throw NullPointerException.
    sharedLinksInfoGlyphView.setOnClickListener(null);
    sharedLinksInfoGlyphView = null;
  }
}
