/*
 * Collects one registration step's physical details (sex, unit system, birth date, weight, height,
 * daily activity and training background) and keeps them in the user profile returned by
 * PairingManager. onCreate binds views, sets up the spinners, selectors and text watchers, then
 * populateFromProfile fills the fields, showing kg and cm as pounds and feet plus inches when
 * imperial units are chosen. saveToProfile converts the fields back to kg and cm and saves them on
 * pause and on Next. Each text edit, date choice and consent toggle re-runs updateNextButtonState,
 * which enables Next only when a birth date, weight and height are filled in and, for users under
 * 13, the guardian consent is accepted.
 */
package fi.velvotro.polarflow.activity.login.registration;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.account.consent.view.ConsentLayout;
import fi.velvotro.polarflow.activity.main.settings.DateSelectionDialog;
import fi.velvotro.polarflow.data.consents.Consent;
import fi.velvotro.polarflow.data.consents.ConsentRepository;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.util.InputValidator;
import fi.velvotro.polarflow.util.LabeledSpinnerAdapter;
import fi.velvotro.polarflow.view.SegmentedSelector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.joda.time.Years;

import userdata.PairingManager;
import fi.velvotro.polarflow.service.SettingsDataProvider.UserProfile;

public class RegistrationPhysicalInfoActivity extends RegistrationBaseActivity implements DatePickerDialog.OnDateSetListener
{
    /**
     * Shows the birth date as two-digit day, two-digit month and four-digit year, separated by
     * dots.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
    @BindView(R.id.registration_weight_unit)
    TextView                weightUnit;
    @BindView(R.id.registration_height_unit)
    TextView                heightUnit;
    @BindView(R.id.registration_height_unit2)
    TextView                heightUnit2;
    @BindView(R.id.registration_date_of_birth)
    TextView                dateOfBirthText;
    @BindView(R.id.registration_physical_error_text)
    TextView error;
    @BindView(R.id.registration_weight)
    EditText                weightEdit;
    @BindView(R.id.registration_height)
    EditText                heightEdit;
    @BindView(R.id.registration_height2)
    EditText                heightEdit2;
    @BindView(R.id.registration_imperial_height_2layout)
    LinearLayout            heightImperialLayout;
    @BindView(R.id.registration_physical_warning_layout)
    LinearLayout mWarningLayout;
    @BindView(R.id.registration_parent_guardian_layout)
    RelativeLayout mParentGuardianConsent;
    @BindView(R.id.daily_activity_spinner)
    Spinner dailyActivitySpinner;
    @BindView(R.id.training_background_spinner)
    Spinner trainingBackgroundSpinner;
    @BindView(R.id.registration_select_imperial_units)
    SegmentedSelector        selectImperialUnits;
    @BindView(R.id.registration_select_sex)
    SegmentedSelector        selectSex;
    @BindView(R.id.registration_scroll_view)
    ScrollView              scrollView;
    @BindView(R.id.registration_physical_next_button)
    Button mOnNextButton;
    /**
     * Supplies the "AGE" consent and stores consents in preferences; populateFromProfile and
     * saveToProfile both need it set.
     */
    ConsentRepository       consentRepository;

    /**
     * Profile loaded in populateFromProfile; saveToProfile writes into it, so it must be loaded
     * before the first pause or Next click.
     */
    private UserProfile userProfile;

    private boolean isMale = false;
    /**
     * Chooses what the weight and height fields hold: pounds and feet plus inches when true, kg
     * and whole cm when false.
     */
    private boolean useImperialUnits = false;
    /**
     * Stays null until a date comes from the profile or the picker; while null, Next is disabled
     * and the birthday is not saved.
     */
    private LocalDate dateOfBirth;
    /**
     * True only while the chosen birth date makes the user a minor and an "AGE" consent exists,
     * which gates Next on that consent.
     */
    private boolean parentGuardianRequired = false;
    /**
     * Spinner positions, stored directly as profile values.
     */
    private int trainingBackgroundIndex;
    private int dailyActivityIndex;

    /**
     * Reloads consents from preferences only when the repository is empty, so that consents
     * already held in memory are kept.
     */
    private void populateFromProfile() {
        if (consentRepository.getAllConsents().isEmpty()) {
            consentRepository.restoreFromPreferences();
        }
        this.userProfile = PairingManager.getInstance()
                                         .getUserProfile();
        this.isMale = this.userProfile.isMale();
        // The unit flag must be set before setHeight and setWeight run, because both convert the
        // stored kg and cm by it.
        this.useImperialUnits = this.userProfile.isImperialUnits();
        this.selectImperialUnits.setSelectedItem(this.useImperialUnits ? SegmentedSelector.Selection.RIGHT : SegmentedSelector.Selection.LEFT);
        this.trainingBackgroundIndex = this.userProfile.getTrainingBackground();
        this.dailyActivityIndex = this.userProfile.getDailyActivity();
        this.trainingBackgroundSpinner.setSelection(this.trainingBackgroundIndex);
        this.dailyActivitySpinner.setSelection(this.dailyActivityIndex);
        // A -1 default fails validation, so a missing value leaves the field empty.
        setHeight(this.userProfile.getHeight(-1.0D));
        setWeight(this.userProfile.getWeight(-1.0D));
        // A null birthday leaves the date text unchanged, since setDateOfBirth ignores null.
        setDateOfBirth(this.userProfile.getBirthday(null));
        this.selectSex.setSelectedItem(userProfile.isMale() ? SegmentedSelector.Selection.LEFT : SegmentedSelector.Selection.RIGHT);
    }

    /**
     * Writes every field back in metric units and saves the profile. An empty or unparsable field
     * is stored as 0.
     */
    private void saveToProfile()
    {
        consentRepository.saveToPreferences();
        this.userProfile.setMale(this.isMale);
        this.userProfile.setImperialUnits(this.useImperialUnits);
        if (this.dateOfBirth != null) {
            this.userProfile.setBirthday(this.dateOfBirth);
        }
        // In imperial mode the field holds pounds, so 154.3 becomes 154.3 × 0.45359237 ≈ 69.99 kg.
        double weightValue = useImperialUnits ? readWeightKg(weightEdit) * 0.45359237D : readWeightKg(weightEdit);

        this.userProfile.setWeight(weightValue);
        double height = parseDouble(this.heightEdit.getText()
                                        .toString());
        // The parse above is replaced by the feet and inches total in imperial mode, because
        // heightEdit then holds only the feet.
        if (this.useImperialUnits) {
            height = readHeightImperialAsCm();
        }
        this.userProfile.setHeight(height);
        this.userProfile.setDailyActivity(this.dailyActivityIndex);
        this.userProfile.setTrainingBackground(this.trainingBackgroundIndex);

        this.userProfile.save();
    }

    /**
     * Ignores null, so an existing date is never cleared.
     */
    private void setDateOfBirth(LocalDate date)
    {
        if (date != null)
        {
            this.dateOfBirth = date;
            dateOfBirthText.setTextColor(getColor(R.color.default_black));
            String strDate = dateFormat.format(date.toDate().getTime());
            // Setting the text fires the shared text watcher before the consent check below has
            // run, so the button is refreshed again afterwards.
            dateOfBirthText.setText(strDate);
            // dateOfBirth is assigned above because checkParentGuardianConsent passes that field
            // to the consent view.
            checkParentGuardianConsent(date);
            updateNextButtonState();
        }
    }

    private void updateHeightUnitLabels() {
        if (useImperialUnits) {
            heightImperialLayout.setVisibility(View.VISIBLE);
            heightUnit.setText(R.string.training_analysis_unit_feet);
            heightUnit2.setText(R.string.unit_inch);
        } else {
            heightImperialLayout.setVisibility(View.GONE);
            heightUnit.setText(R.string.jump_popup_unit_cm);
        }
    }

    /**
     * Splits centimetres into whole feet and rounded leftover inches: 70.87 total inches gives
     * floor(5.9) = 5 ft and round(10.87) = 11 in.
     */
    private void setImperialHeight(double heightCm)
    {
        if (InputValidator.isValidHeight(heightCm))
        {
            double totalInches = DateTimeUtils.cmToInches(heightCm);
            int feet = (int)Math.floor(totalInches / 12.0D);
            int inches = (int)Math.round(totalInches % 12.0D);
            heightEdit.setText(String.valueOf(feet));
            heightEdit2.setText(String.valueOf(inches));
            // Moves the cursor to the end of each field so that typing adds to the value.
            heightEdit.setSelection(heightEdit.length());
            heightEdit2.setSelection(heightEdit2.length());
        }
        else
        {
            heightEdit.setText("");
            heightEdit2.setText("");
        }
    }

    /**
     * Refreshes the unit labels first so that the layout matches whichever branch fills the
     * fields.
     */
    private void setHeight(double heightValue) {
        updateHeightUnitLabels();
        if (InputValidator.isValidHeight(heightValue)) {
            if (this.useImperialUnits) {
                setImperialHeight(heightValue);
            } else {
                // Metric height is shown as whole centimetres, so 180.6 is shown as "181".
                this.heightEdit.setText(Long.toString(Math.round(heightValue)));
                this.heightEdit.setSelection(this.heightEdit.length());
            }
        }
        else {
            this.heightEdit.setText(null);
        }
    }

    /**
     * Shows a stored kg value in the current unit, for example 70 kg as "154.3" in imperial mode.
     * The unit label and cursor are updated even when the value is invalid.
     */
    private void setWeight(double kg)
    {
        if (InputValidator.isValidWeight(kg)) {
            double value = this.useImperialUnits ? kg / 0.45359237D : kg;
            this.weightEdit.setText(formatWeight(value));
        }
        else {
            this.weightEdit.setText(null);
        }
        updateWeightUnitLabel();
        this.weightEdit.setSelection(this.weightEdit.length());
    }

    private void updateWeightUnitLabel()
    {
        if (this.useImperialUnits) {
            this.weightUnit.setText(R.string.unit_imperial);
        } else {
            this.weightUnit.setText(R.string.unit_kg);
        }
    }

    /**
     * Returns 0.0 for null, empty or unparsable text and logs the parse failure. Double.valueOf
     * accepts only '.' as the decimal point.
     */
    private double parseDouble(String value)
    {
        if ((value != null) && (value.length() > 0)) {
            try {
                return Double.valueOf(value).doubleValue();
            } catch (NumberFormatException ex) {
                AppLogger.error("RegistrationPhysicalInfoActivity", "Failed to get value from " + value, ex);
            }
        }
        return 0.0D;
    }

    /**
     * Text made only of whitespace counts as blank.
     */
    static boolean isNotBlank(TextView tv) {
        return !tv.getText().toString().trim().isEmpty();
    }

    private String formatWeight(double value) {
        // Locale.US keeps '.' as the decimal separator, so readWeightKg can parse the text back on
        // any device locale.
        return String.format(Locale.US, "%.1f", value);
    }

    /**
     * Fires when the guardian consent checkbox changes, so that Next reflects the new acceptance.
     */
    private final ConsentLayout.ConsentStatusListener consentStatusListener =
        () -> onConsentStatusChanged();

    /**
     * Shared by the weight, both height fields and the date text, so each change re-evaluates the
     * Next button.
     */
    private final TextWatcher weightHeightTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        public void afterTextChanged(Editable s) {
            updateNextButtonState();
        }
    };

    private void updateNextButtonState() {
        // The second height field counts only in imperial mode, where it holds the inches.
        boolean ready = (dateOfBirth != null)
                     && isNotBlank(weightEdit)
                     && isNotBlank(heightEdit)
                     && (!useImperialUnits || isNotBlank(heightEdit2))
                     && isConsentSatisfied();
        if (ready) {
            mWarningLayout.setVisibility(View.GONE);
            mOnNextButton.setEnabled(true);
            mOnNextButton.setAlpha(1.0f);
        } else {
            mWarningLayout.setVisibility(View.VISIBLE);
            mOnNextButton.setEnabled(false);
            mOnNextButton.setAlpha(0.4f);
        }
    }

    /**
     * Does nothing when no "AGE" consent exists, and parentGuardianRequired then keeps its earlier
     * value.
     */
    private void checkParentGuardianConsent(LocalDate dateOfBirth)
    {
        Consent consent = this.consentRepository.getConsentByType("AGE");
        if (consent != null) {
            AppLogger.info("RegistrationPhysicalInfoActivity", "checkParentGuardian, age:  :need: " + consent.getAccepted());
            if (isMinor(dateOfBirth)) {
                this.parentGuardianRequired = true;
                this.mParentGuardianConsent.setVisibility(View.VISIBLE);
                // Acceptance is reset on each minor date, so a new date always needs the guardian
                // box ticked again.
                consent.setAccepted(false);
                ConsentLayout consentLayout = new ConsentLayout(this, consent, this.dateOfBirth);
                // Clears the old consent view so that picking a date again does not stack a second
                // layout.
                this.mParentGuardianConsent.removeAllViews();
                this.mParentGuardianConsent.addView(consentLayout);
                consentLayout.setConsentExtraInfo(getText(R.string.consents_guardian_consent_intro));
                consentLayout.setContentShortDescription(getText(R.string.consents_guardian_consent_checkbox));
                consentLayout.setChecked(consent.getAccepted());
                consentLayout.setConsentInfo(getString(R.string.consents_guardian_consent_info), this);
                consentLayout.setConsentStatusClickListener(this.consentStatusListener);
            } else {
                this.mParentGuardianConsent.setVisibility(View.GONE);
                this.parentGuardianRequired = false;
                // Adults pass the age consent automatically, and the birthday is recorded with it.
                consent.setAccepted(true);
                this.consentRepository.setAgeConsentUserBirthday("AGE", dateOfBirth.toString(), false);
            }
        }
    }

    /**
     * Returns the number in the field's current unit, which is pounds in imperial mode despite the
     * name. A comma is treated as the decimal point, so "70,5" parses as 70.5.
     */
    private double readWeightKg(EditText view)
    {
        String weightString = view.getText().toString();
        // With both separators present, everything from the last separator on is dropped
        if ((weightString.contains(".")) && (weightString.contains(","))) {
            int max = Math.max(weightString.lastIndexOf("."), weightString.lastIndexOf(","));
            weightString = weightString.substring(0, max);
        }
        weightString = weightString.replace(',', '.');

        return parseDouble(weightString);
    }

    /**
     * Combines both fields into centimetres: 5 ft and 11 in gives 71 inches before conversion.
     * Empty fields count as 0.
     */
    private double readHeightImperialAsCm() {
        double feet = parseDouble(heightEdit.getText().toString());
        double inches = parseDouble(heightEdit2.getText().toString());
        double totalInches = feet * 12.0D + inches;
        return DateTimeUtils.inchesToCm(totalInches);
    }

    /**
     * The position of each string in its list is the number stored in the profile: 0 to 2 for
     * daily activity and 0 to 5 for training background, so the order must stay fixed.
     */
    private void setupSpinners()
    {
        List<String> dailyActivityList = new ArrayList<String>();
        dailyActivityList.add(getString(R.string.daily_activity_goal_level1));
        dailyActivityList.add(getString(R.string.daily_activity_goal_level2));
        dailyActivityList.add(getString(R.string.daily_activity_goal_level3));
        List<String> dailyActivityTextList = new ArrayList<>();
        dailyActivityTextList.add(getString(R.string.daily_activity_goal_level_text1));
        dailyActivityTextList.add(getString(R.string.daily_activity_goal_level_text2));
        dailyActivityTextList.add(getString(R.string.daily_activity_goal_level_text3));
        final LabeledSpinnerAdapter dailyActivityAdapter = new LabeledSpinnerAdapter(this, R.layout.spinner_text, dailyActivityList, dailyActivityTextList);
        this.dailyActivitySpinner.setAdapter(dailyActivityAdapter);
        this.dailyActivitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parentAdapterView, View view, int i, long l)
            {
                // Keeps the adapter's highlighted row in step with the spinner's selection.
                dailyActivityAdapter.setSelectedIndex(i);
                RegistrationPhysicalInfoActivity.this.dailyActivityIndex = i;
            }

            public void onNothingSelected(AdapterView<?> parentAdapterView) {}
        });
        List<String> backgroundList = new ArrayList<String>();
        backgroundList.add(getString(R.string.account_training_background_occasional));
        backgroundList.add(getString(R.string.account_training_background_regular));
        backgroundList.add(getString(R.string.account_training_background_frequent));
        backgroundList.add(getString(R.string.account_training_background_heavy));
        backgroundList.add(getString(R.string.account_training_background_semipro));
        backgroundList.add(getString(R.string.account_training_background_pro));
        // The training background list has no secondary description texts.
        final LabeledSpinnerAdapter backgroundAdapter = new LabeledSpinnerAdapter(this, R.layout.spinner_text, backgroundList, null);
        this.trainingBackgroundSpinner.setAdapter(backgroundAdapter);
        this.trainingBackgroundSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parentAdapterView, View view, int i, long l)
            {
                backgroundAdapter.setSelectedIndex(i);
                RegistrationPhysicalInfoActivity.this.trainingBackgroundIndex = i;
            }

            public void onNothingSelected(AdapterView<?> parentAdapterView) {}
        });
    }

    /**
     * No null check is made here because parentGuardianRequired becomes true only after the "AGE"
     * consent has been found.
     */
    private boolean isConsentSatisfied() {
        return !parentGuardianRequired
                || consentRepository.getConsentByType("AGE").getAccepted();
    }

    static boolean isMinor(LocalDate birthDate) {
        // Counts whole years up to today, so someone who turns 13 tomorrow still counts as a
        // minor.
        return Years.yearsBetween(birthDate, LocalDate.now()).getYears() < 13;
    }

    private void onConsentStatusChanged() {
        AppLogger.debug("RegistrationPhysicalInfoActivity", "mConsentStatusListener clicked");
        updateNextButtonState();
    }

    private void onSexChanged(int value)
    {
        // Index 0 is the first selector item, which is male; any other index means female.
        this.isMale = (value == 0);
    }

    @Override
    public void onBackPressed()
    {
        // Opens the previous registration step explicitly before the default back handling; any
        // exception from that handling is printed and ignored.
        Intent intent = new Intent(this, RegistrationPersonalInfoActivity.class);
        startActivity(intent);
        try
        {
            super.onBackPressed();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean shouldShowSyncProgressView()
    {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_physical_info_activity);
        // Must run before any bound view is used, because every @BindView field is null until this
        // call.
        ButterKnife.bind(this);

        setupSpinners();
        this.selectImperialUnits.setItems(getString(R.string.settings_unit_metric), getString(R.string.settings_unit_imperial), 0);
        this.selectImperialUnits.setOnValueChangedListener(new SegmentedSelector.SelectionChangeListener()
        {
            public void valueChanged(int value)
            {
                // Index 0 is metric, index 1 imperial.
                useImperialUnits = (value != 0);
                updateHeightUnitLabels();

                if (useImperialUnits) {
                    // The field still holds centimetres at this point, so it is re-expressed as
                    // feet and inches.
                    setImperialHeight(parseDouble(heightEdit.getText().toString()));
                }
                else {
                    // Reads the old feet and inches fields and shows the rounded centimetres,
                    // because the inch field is hidden in metric mode.
                    heightEdit.setText(String.valueOf(Math.round(readHeightImperialAsCm())));
                }
                updateWeightUnitLabel();

                if (weightEdit.getText().length() > 0)
                {
                    // The value is in the unit being left, so it is converted to the new one: 70.0
                    // kg becomes "154.3", and back again 154.3 × 0.45359237 ≈ 69.99 becomes
                    // "70.0".
                    double val = readWeightKg(weightEdit);
                    if (useImperialUnits) {
                        weightEdit.setText(formatWeight(val / 0.45359237D));
                    } else {
                        weightEdit.setText(formatWeight(val * 0.45359237D));
                    }
                    weightEdit.setSelection(weightEdit.length());
                }
            }
        });
        this.selectSex.setItems(getString(R.string.account_sex_male), getString(R.string.account_sex_female), 1);
        this.selectSex.setOnValueChangedListener(value -> onSexChanged(value));
        int errorColor = ContextCompat.getColor(this, R.color.error_text_color);
        DateTimeUtils.setEditTextErrorColor(weightEdit, errorColor);
        DateTimeUtils.setEditTextErrorColor(heightEdit, errorColor);
        DateTimeUtils.setEditTextErrorColor(heightEdit2, errorColor);
        DateTimeUtils.setTextViewErrorColor(dateOfBirthText, errorColor);

        // Watchers are added before populateFromProfile, so filling the fields from the profile
        // also refreshes the button.
        weightEdit.addTextChangedListener(weightHeightTextWatcher);
        heightEdit.addTextChangedListener(weightHeightTextWatcher);
        heightEdit2.addTextChangedListener(weightHeightTextWatcher);
        dateOfBirthText.addTextChangedListener(weightHeightTextWatcher);

        populateFromProfile();
        // Covers the case where no watcher fired, such as a profile with no birthday and empty
        // fields.
        updateNextButtonState();
    }

    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth)
    {
        // Builds the date from the picker's values unchanged and passes it on, which also runs the
        // age and consent check.
        LocalDate date = new LocalDate(year, monthOfYear, dayOfMonth);
        setDateOfBirth(date);

    }

    protected void onPause()
    {
        super.onPause();
        // Saving on every pause keeps entered values when leaving by back, Next or the app going
        // to the background.
        saveToProfile();
    }

    public void onRegistrationDateOfBirthClick(View view) {
        // With no date yet, the picker opens 30 years before today.
        LocalDate dob = dateOfBirth;
        if (dob == null) {
            LocalDate now = LocalDate.now();
            dob = now.minusYears(30);
        }
        DateSelectionDialog dialog = new DateSelectionDialog(this, this, dob, true);
        dialog.show();
    }

    public void onRegistrationPhysicalNextClick(View v)
    {
        // Validation runs on the saved profile, so height and weight are checked in cm and kg
        // after unit conversion.
        saveToProfile();
        updateNextButtonState();
        // Checks run in a fixed order (date, then height, then weight), and only the first failure
        // is shown.
        if (dateOfBirth == null) {
            error.setTextColor(ContextCompat.getColor(this, R.color.error_text_color));
            error.setText(R.string.registration_page_2_info);
            return;
        }
        if(!InputValidator.isValidHeight(userProfile.getHeight(-1.0D))){
            error.setTextColor(ContextCompat.getColor(this, R.color.error_text_color));
            error.setText(R.string.registration_invalid_height);
            return;
        }
        if(!InputValidator.isValidWeight(userProfile.getWeight(-1.0D))){
            error.setTextColor(ContextCompat.getColor(this, R.color.error_text_color));
            error.setText(R.string.registration_invalid_weight);
            return;
        }
        Intent intent = new Intent(this, RegistrationJoinNowActivity.class);
        startActivity(intent);
        // Finishing removes this step from the back stack once the next one has opened.
        finish();
    }

    public void onRegistrationHeightClick(View view)
    {
        heightEdit.requestFocus();
        heightEdit.selectAll();
        // Placing the cursor at the end after selectAll leaves the cursor after the last character
        // instead of a selection.
        heightEdit.setSelection(heightEdit.length());

        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is requested only when the input service is available.
        if (null != imm) {
            imm.showSoftInput(heightEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void onRegistrationHeightImperialClick(View view)
    {
        heightEdit2.requestFocus();
        heightEdit2.selectAll();
        // The same focus and keyboard steps as for the feet field, applied to the inches field.
        heightEdit2.setSelection(heightEdit2.length());

        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.showSoftInput(heightEdit2, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void onRegistrationWeightClick(View view)
    {
        // The same focus and keyboard steps as for the height fields, applied to the weight field.
        weightEdit.requestFocus();
        weightEdit.selectAll();
        weightEdit.setSelection(weightEdit.length());

        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.showSoftInput(weightEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
