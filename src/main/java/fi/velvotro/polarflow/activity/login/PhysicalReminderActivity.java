/*
 * Collects birthday, sex, height and weight and saves them for the user. onCreate observes
 * PhysicalReminderViewModel's status LiveData. A Success fills the fields from the loaded
 * PhysicalInformation, either as feet, inches and pounds or as centimetres and kilograms, and
 * enables continue. Any other state logs the user out locally. onContinueButtonClick checks every
 * field and colours each invalid one. Only when all fields pass does it save on an io thread, then
 * on the main thread mark the data changed, start a full sync and finish.
 */
package fi.velvotro.polarflow.activity.login;

import app.binding.PhysicalReminderBinding;
import app.units.UnitConverter;

import android.app.DatePickerDialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import androidx.lifecycle.ViewModelProvider;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.settings.DatePickerDialogWithLimits;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationSync;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.models.device.DeviceCommons;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarflow.models.userphysicalinformation.WeightSource;
import fi.velvotro.polarflow.sync.LegacySyncManager;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.polarflow.util.InputValidator;
import fi.velvotro.polarflow.view.SegmentedSelector;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.MissingFormatArgumentException;

import org.joda.time.LocalDate;

public class PhysicalReminderActivity extends PhysicalReminderActivityHiltBase implements DatePickerDialog.OnDateSetListener {

    /**
     * Formats the birthday for subtitleText on load and after the picker; 1 Jan 1980 becomes
     * 01.01.1980.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
    private PhysicalReminderBinding binding;
    /**
     * Birthday shown on screen; copied into physicalInformation only on continue, and null there
     * blocks saving.
     */
    private LocalDate birthday;
    /**
     * Loaded object that onContinueButtonClick edits in place and savePhysicalInformation stores.
     */
    private PhysicalInformation physicalInformation;

    /**
     * Taken from the Success data; decides which inputs are shown and how height and weight are
     * parsed.
     */
    private boolean useImperialUnits = false;
    private Locale locale = null;

    /**
     * Holds the pending save so onDestroy can cancel it.
     */
    private final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    /**
     * Package-private so PhysicalReminderFieldSetter can assign this and the next field.
     */
    PhysicalInformationCoroutineJavaAdapter physicalInformationAdapter;
    UserPhysicalInformationSync userPhysicalInformationSync;

    /**
     * Captured in onCreate before any error colouring, so resetFieldColors can restore the
     * original colours.
     */
    private ColorStateList hintColors;
    private ColorStateList textColors;

    @Override
    protected boolean shouldShowToolBar() {
        return false;
    }

    private void savePhysicalInformation() {
        // Runs on the io scheduler, from the Completable built in onContinueButtonClick.
        physicalInformationAdapter.updateLocalPhysicalInformation(physicalInformation);
    }

    // Runs once the physical information has been stored: starts a full sync and closes the screen
    private void onPhysicalInformationSaved() {
        // Reached only after the save completes, delivered on the main thread by observeOn.
        UserDataRepository.getInstance().markPhysicalInformationChanged();
        LegacySyncManager.launchSyncSingle(userPhysicalInformationSync.getDefaultFullSyncTask(DeviceCommons.NO_DEVICE_UUID), false, true);
        finish();
    }

    private void handleViewModelState(PhysicalReminderViewModel.LoadStatus state) {
        if (state instanceof PhysicalReminderViewModel.LoadStatus.Success) {
            useImperialUnits = ((PhysicalReminderViewModel.LoadStatus.Success)state).getData().isImperialUnits();
            physicalInformation = ((PhysicalReminderViewModel.LoadStatus.Success)state).getData().getPhysicalInformation();
            this.binding.submitButton.setEnabled(true);
            this.birthday = physicalInformation.getBirthday();
            this.binding.subtitleText.setText(dateFormat.format(this.birthday.toDate().getTime()));

            boolean isMale = physicalInformation.isMale();
            // Male is the left item; onContinueButtonClick reads selected index 0 as male.
            binding.selector.setTwoItemsBySelection(getString(R.string.ftu_male), getString(R.string.ftu_female), isMale ? SegmentedSelector.Selection.LEFT : SegmentedSelector.Selection.RIGHT);

            float height = this.physicalInformation.getHeight();
            float weight = this.physicalInformation.getWeight();
            // A stored height or weight of zero or less is coloured as an error, but the value is
            // still written into the fields below.
            if (height <= 0) {
                markHeightInvalid();
            }
            if (weight <= 0) {
                markWeightInvalid();
            }

            try {
                if (useImperialUnits) {
                    // heightFt holds the total in inches. Dividing by 12 and flooring gives whole
                    // feet for firstInput, and the rounded remainder gives inches for thirdInput;
                    // for example, 70.9 gives 5 and 11.
                    double heightFt = UnitConverter.toInches(height);
                    int heightInches = (int)Math.floor(heightFt / 12);
                    int heightCentimeters = (int)Math.round(heightFt % 12);
                    this.binding.leftLayout.setVisibility(View.VISIBLE);
                    this.binding.firstInput.setText(String.format(this.locale, "%d", heightInches));
                    this.binding.thirdInput.setText(String.format(this.locale, "%d", heightCentimeters));
                    // Converts kilograms to pounds, shown to one decimal; for example, 70 kg gives
                    // 154.3.
                    double weightLb = weight * 2.2046226218487757;
                    this.binding.notesInput.setText(String.format(this.locale, "%.1f", weightLb));
                    this.binding.statusLabel.setHint(R.string.onboarding_new_weight_input_hint);
                } else {
                    // Metric mode shows only the right layout: height rounded to whole centimetres
                    // and weight in kilograms to one decimal.
                    this.binding.rightLayout.setVisibility(View.VISIBLE);
                    this.binding.secondInput.setText(String.format(this.locale, "%d", Math.round(height)));
                    this.binding.notesInput.setText(String.format(this.locale, "%.1f", weight));
                    this.binding.statusLabel.setHint(R.string.physical_information_weight);
                }
            } catch (MissingFormatArgumentException e) {
                Logger.warn("PhysicalReminderActivity", "Exception in formatting", e);
            }
        } else {
            // Every non-Success state ends here and is cast to Error before the user is logged out
            // locally.
            Logger.error("PhysicalReminderActivity", "Error while loading data, logging out user", ((PhysicalReminderViewModel.LoadStatus.Error)state).getError());
            logOutUserLocally();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhysicalReminderViewModel physicalReminderViewModel = new ViewModelProvider(this).get(PhysicalReminderViewModel.class);
        Logger.debug("PhysicalReminderActivity","onCreate");
        this.binding = PhysicalReminderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        locale = FormatUtils.getPrimaryLocale(getApplicationContext());
        hintColors = binding.firstLabel.getTextColors();
        textColors = binding.secondInput.getTextColors();

        // Stays disabled until a Success state sets physicalInformation, which
        // onContinueButtonClick dereferences.
        this.binding.submitButton.setEnabled(false);

        // Registered last so binding, locale and the saved colours are ready when the first state
        // is handled.
        physicalReminderViewModel.getStatusLiveData().observe(this, this::handleViewModelState);
    }

    // Back navigation is disabled, the user has to continue from this screen
    @Override
    public void onBackPressed() {
        // Does not call super, so the default back handling, which would close the activity, is
        // skipped.
        Logger.info("PhysicalReminderActivity", "Back button is disabled. Waiting for user to click continue!");
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        this.birthday = null;
        // Replaces only the on-screen birthday; physicalInformation receives it on continue.
        this.birthday = new LocalDate(year, month, day);
        this.binding.subtitleText.setText(this.dateFormat.format(this.birthday.toDate().getTime()));
    }

    public void onDateOfBirthClick(View view) {
        LocalDate defaultDateTime = this.birthday;
        // Opens the picker on 1 Jan 1980 when no birthday is known; this activity is the listener,
        // so the chosen date returns through onDateSet.
        if (defaultDateTime == null) {
            defaultDateTime = new LocalDate(1980, 1, 1);
        }
        DatePickerDialogWithLimits datePickerDialog = new DatePickerDialogWithLimits(this, this, defaultDateTime, true);
        datePickerDialog.show();
    }

    private void resetFieldColors() {
        this.binding.firstInput.setTextColor(textColors);
        this.binding.thirdInput.setTextColor(textColors);
        this.binding.secondInput.setTextColor(textColors);
        this.binding.notesInput.setTextColor(textColors);
        this.binding.subtitleText.setTextColor(textColors);
        this.binding.secondLabel.setHintTextColor(hintColors);
        this.binding.thirdLabel.setHintTextColor(hintColors);
        this.binding.unitLabel.setHintTextColor(hintColors);
        this.binding.firstLabel.setHintTextColor(hintColors);
        this.binding.statusLabel.setHintTextColor(hintColors);
        this.binding.footerLabel.setHintTextColor(hintColors);
        this.binding.titleText.setHintTextColor(hintColors);
    }

    /**
     * Colours every height input and label as an error; used both for a bad stored value on load
     * and for a rejected entry on continue.
     */
    private void markHeightInvalid() {
        this.binding.firstInput.setTextColor(androidx.core.content.ContextCompat.getColor(this.getApplicationContext(), R.color.errorText));
        this.binding.thirdInput.setTextColor(androidx.core.content.ContextCompat.getColor(this.getApplicationContext(), R.color.errorText));
        this.binding.secondInput.setTextColor(androidx.core.content.ContextCompat.getColor(this.getApplicationContext(), R.color.errorText));
        this.binding.secondLabel.setHintTextColor(androidx.core.content.ContextCompat.getColor(this.getApplicationContext(), R.color.errorText));
        this.binding.thirdLabel.setHintTextColor(androidx.core.content.ContextCompat.getColor(this.getApplicationContext(), R.color.errorText));
        this.binding.unitLabel.setHintTextColor(androidx.core.content.ContextCompat.getColor(this.getApplicationContext(), R.color.errorText));
        this.binding.firstLabel.setHintTextColor(androidx.core.content.ContextCompat.getColor(this.getApplicationContext(), R.color.errorText));
    }

    private void markWeightInvalid() {
        this.binding.notesInput.setTextColor(androidx.core.content.ContextCompat.getColor(this.getApplicationContext(), R.color.errorText));
        this.binding.footerLabel.setHintTextColor(androidx.core.content.ContextCompat.getColor(this.getApplicationContext(), R.color.errorText));
        this.binding.statusLabel.setHintTextColor(androidx.core.content.ContextCompat.getColor(this.getApplicationContext(), R.color.errorText));
    }

    public void onContinueButtonClick(View view) {
        // Stays true only if every check below passes; no check returns early, so every failing
        // field is coloured in one pass.
        boolean validInput = true;
        // Clears the previous attempt's error colours so only the fields failing now are
        // repainted.
        this.resetFieldColors();
        boolean isMale = this.binding.selector.getSelectedItem() == 0;
        // physicalInformation is changed in place as each field passes, even if a later one fails;
        // it is saved only when all pass.
        this.physicalInformation.setMale(isMale);

        NumberFormat numberFormat = NumberFormat.getInstance(this.locale);

        // Parse height as centimeters, converting from feet and inches when imperial units are used
        double parsedFt = 0.0D;
        double parsedIn = 0.0D;
        double parsedCm = 0.0D;
        try {
            // Empty fields are skipped and count as 0.
            if (binding.firstInput.length() > 0) {
                parsedFt = numberFormat.parse(String.valueOf(binding.firstInput.getText())).doubleValue();
            }
            if (binding.thirdInput.length() > 0) {
                parsedIn = numberFormat.parse(String.valueOf(binding.thirdInput.getText())).doubleValue();
            }
            if (binding.secondInput.length() > 0) {
                parsedCm = numberFormat.parse(String.valueOf(binding.secondInput.getText())).doubleValue();
            }
            if (useImperialUnits) {
                // In imperial mode the centimetre field is ignored. Height is feet times 12 plus
                // inches (5 ft 11 in gives 71 in), converted and rounded to whole centimetres.
                parsedCm = Math.round(UnitConverter.toCentimeters(parsedIn + parsedFt * 12));
            }
            Logger.debug("PhysicalReminderActivity", "Parsed height is: " + parsedCm);
        } catch (ParseException | NumberFormatException e) {
            Logger.error("PhysicalReminderActivity", "Height parse error", e);
            // A parse failure resets height to 0 so it is flagged invalid below.
            parsedCm = 0.0D;
        }

        // Set birthday if value is available
        if (this.birthday != null) {
            this.physicalInformation.setBirthday(this.birthday);
        } else {
            this.binding.titleText.setHintTextColor(androidx.core.content.ContextCompat.getColor(this.getApplicationContext(), R.color.errorText));
            this.binding.subtitleText.setTextColor(androidx.core.content.ContextCompat.getColor(this.getApplicationContext(), R.color.errorText));
            validInput = false;
        }

        // Verify valid height and set it if valid
        if (parsedCm > 0 && InputValidator.isValidSystolic(parsedCm)) {
            this.physicalInformation.setHeight((float) parsedCm);
        } else {
            markHeightInvalid();
            validInput = false;
        }

        // Parse weight as kilograms, reading pounds when imperial units are used
        double parsedWeight = 0.0D;
        try {
            parsedWeight = FormatUtils.parseWeightAsKg(this.binding.notesInput.getText().toString(), this.useImperialUnits);
            Logger.debug("PhysicalReminderActivity","Parsed weight is: " + parsedWeight);
        } catch (NumberFormatException e) {
            // On failure parsedWeight stays 0, so the check below marks weight invalid.
            Logger.error("PhysicalReminderActivity", "Weight parse error", e);
        }

        // Verify valid weight and set it if valid
        if (parsedWeight > 0 && InputValidator.isValidWeight(parsedWeight)) {
            this.physicalInformation.setWeight((float) parsedWeight);
            // A weight entered here is recorded as coming from the user.
            this.physicalInformation.setWeightSource(WeightSource.USER);
        } else {
            this.markWeightInvalid();
            validInput = false;
        }

        if (validInput) {
            // Saves on the io scheduler and runs onPhysicalInformationSaved on the main thread
            // after completion; the subscription is kept in disposables so onDestroy can cancel
            // it.
            disposables.add(io.reactivex.rxjava3.core.Completable.fromAction(this::savePhysicalInformation)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnComplete(this::onPhysicalInformationSaved)
                    .subscribe());
        }
    }

    @Override
    public void onDestroy() {
        // Disposing cancels a save still in progress, so onPhysicalInformationSaved does not run
        // after the activity is destroyed.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
    }
}
