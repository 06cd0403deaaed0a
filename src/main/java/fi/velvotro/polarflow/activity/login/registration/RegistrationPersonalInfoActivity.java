/*
 * Collects the name, city, country, motto and profile photo for the first registration page and
 * writes them into the user profile taken from PairingManager. onCreate builds a sorted country
 * list from the available locales. loadUserInfo then prefills the fields from the profile and
 * attaches a text watcher, so updateNextButtonState runs after each edit and keeps Next disabled
 * until every check passes. Country, photo and motto choices come back through onActivityResult or
 * the motto listener. Names and city are saved on pause and again when Next is accepted.
 */
package fi.velvotro.polarflow.activity.login.registration;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.velvotro.polarflow.core.device.DeviceManager;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.list.ListIntentFactory;
import fi.velvotro.polarflow.db.runtime.FtuData;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.util.ImageIntents;
import fi.velvotro.polarflow.util.InputValidator;
import fi.velvotro.polarflow.util.ProfileImageUtils;
import fi.velvotro.polarflow.view.dialog.MottoDialog;

import userdata.PairingManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RegistrationPersonalInfoActivity extends RegistrationBaseActivity
        implements AdapterView.OnItemSelectedListener {

    private static final String TAG = "RegistrationPersonalInfoActivity";
    /**
     * Bundle key under which photoUri is kept across recreation, so the camera result can still
     * find its file.
     */
    private static final String IMAGE_URI = "imageUri";
    /**
     * Request codes that onActivityResult uses to tell the three returning pickers apart.
     */
    private static final int TAKE_PHOTO = 8;
    private static final int SELECT_PHOTO = 9;
    private static final int SELECT_LOCATION = 10;
    /**
     * Profile assigned in loadUserInfo and used by the later callbacks; each change made here is
     * followed by save().
     */
    private PairingManager.UserProfile userInfo;
    /**
     * Maps each listed country name to the locale country code stored in the profile; filled once
     * in onCreate.
     */
    private final Map<String, String> countryCodes = new HashMap<>();
    /**
     * Sorted display names; positions in this list are the indices exchanged with the list picker.
     */
    private final List<String> locationNames = new ArrayList<>();
    /**
     * Position in locationNames that is passed to the picker as the current choice; -1 means no
     * match was found.
     */
    private int selectedLocationIndex = -1;
    /**
     * Target of the camera capture, held until the TAKE_PHOTO result arrives.
     */
    private Uri photoUri;
    @BindView(R.id.registration_scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.registration_first_name)
    EditText firstName;
    @BindView(R.id.registration_last_name)
    EditText lastName;
    @BindView(R.id.registration_city)
    EditText city;
    @BindView(R.id.registration_personal_warning_layout)
    LinearLayout mWarningLayout;
    @BindView(R.id.registration_select_location)
    Button location;
    @BindView(R.id.registration_personal_next_button)
    Button mNextButton;
    @BindView(R.id.registration_add_motto)
    TextView addMotto;
    @BindView(R.id.registration_add_photo)
    ImageView addUserImage;
    @BindView(R.id.registration_personal_error_text)
    TextView error;

    /**
     * Attached in loadUserInfo to the city and both name fields, so validation reruns after every
     * edit.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(Editable editable) {
            updateNextButtonState();
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
    };
    private final MottoDialog.MottoListener mottoListener = new MottoDialog.MottoListener() {
        @Override
        public void onTextChanged(String motto) {
            if (!motto.isEmpty()) {
                userInfo.setMotto(motto);
                String mottoText = "\"" + motto + "\"";
                addMotto.setText(mottoText);
            } else {
                userInfo.setMotto("");
                addMotto.setText(R.string.registration_add_motto);
            }
            userInfo.save();
        }
    };

    /**
     * Start view for Registration page 1, Personal information
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_personal_info_activity);
        ButterKnife.bind(this);

        // Gives the same error colour to the first name, last name and location views.
        int errorTextColor = ContextCompat.getColor(this, R.color.error_text_color);
        TextView tv = findViewById(R.id.registration_first_name);
        DateTimeUtils.setErrorColor(tv, errorTextColor);
        tv = findViewById(R.id.registration_last_name);
        DateTimeUtils.setErrorColor(tv, errorTextColor);
        tv = findViewById(R.id.registration_select_location);
        DateTimeUtils.setErrorColor(tv, errorTextColor);

        // Each country is listed once. The code must be non-empty and letters only, so a code such
        // as "419" is skipped. The name must be non-blank and not already listed, so for duplicate
        // names the first locale's code is the one kept.
        Locale[] locales = Locale.getAvailableLocales();
        for (Locale aLocale : locales) {
            String countryCode = aLocale.getCountry();
            String countryName = aLocale.getDisplayCountry(Locale.getDefault());
            countryName = DateTimeUtils.getCountryDisplayName(countryCode, countryName, this);
            if (countryCode.length() > 0
                    && countryName.trim().length() > 0
                    && !locationNames.contains(countryName)
                    && countryCode.matches("[a-zA-Z]+")) {
                locationNames.add(countryName);
                countryCodes.put(countryName, countryCode);
            }
        }
        // The map is keyed by name, not position, so sorting the list afterwards leaves it valid.
        Collections.sort(locationNames);
        // The picker preselects the device locale's country, but the button text stays empty until
        // a country is stored or chosen.
        if (selectedLocationIndex == -1) {
            selectedLocationIndex = findDefaultLocationIndex();
        }

        location.setOnClickListener(this::openLocationPicker);

        // Must follow list building, because the stored country is looked up in locationNames.
        loadUserInfo();
        updateNextButtonState();
        // A running device scan is stopped unless first-time setup is still needed.
        DeviceManager deviceManager = DeviceManager.getInstance(BaseApplication.appContext);
        if (deviceManager.isScanning() && !FtuData.INSTANCE.isFtuNeeded()) {
            AppLogger.debug(TAG, "onCreate, Stop scan");
            deviceManager.stopScan();
        }
    }

    /**
     * Shows the warning and disables the Next button until all of the
     * personal information has been filled in validly.
     */
    private void updateNextButtonState() {
        String firstName = this.firstName.getText().toString();
        String lastName = this.lastName.getText().toString();
        String city = this.city.getText().toString();

        // Next requires all three validators to pass and a country to be shown on the location
        // button.
        boolean validInput = InputValidator.isValidFirstName(firstName)
                && InputValidator.isValidLastName(lastName)
                && InputValidator.isValidCity(city)
                && location.getText().length() > 0;

        if (!validInput) {
            mWarningLayout.setVisibility(View.VISIBLE);
            mNextButton.setEnabled(false);
            // Dims the disabled button to 40% opacity; valid input restores full opacity.
            mNextButton.setAlpha((float) 0.4);
        } else {
            mWarningLayout.setVisibility(View.GONE);
            mNextButton.setEnabled(true);
            mNextButton.setAlpha(1);
        }
    }

    /**
     * Goes through the same getCountryDisplayName mapping used when building the list, so the
     * names match; returns -1 when the country is not listed.
     */
    private int findLocationIndex(Locale locale) {
        String locationName = DateTimeUtils.getCountryDisplayName(locale.getCountry(), locale.getDisplayCountry(), this);
        return locationNames.indexOf(locationName);
    }

    private int findDefaultLocationIndex() {
        return findLocationIndex(Locale.getDefault());
    }

    private void openLocationPicker(View view) {
        // The picker receives the full list and the current position; its answer comes back as
        // SELECT_LOCATION.
        Intent intent = ListIntentFactory.createIntent(this, locationNames, selectedLocationIndex);
        if (intent != null) {
            startActivityForResult(intent, SELECT_LOCATION);
        } else {
            AppLogger.error(TAG, "Failed to get intent for starting location selection activity");
        }
    }

    /**
     * Dialog callbacks for the photo source choice; both ignore their arguments.
     */
    private void onCameraChosen(DialogInterface dialog, int on) {
        openCamera();
    }

    private void onGalleryChosen(DialogInterface dialog, int on) {
        openGallery();
    }

    private void loadUserInfo() {
        userInfo = PairingManager.getInstance().getUserProfile();
        String tempMotto = userInfo.getMotto();
        if (!tempMotto.isEmpty()) {
            tempMotto = "\"" + tempMotto + "\"";
            addMotto.setText(tempMotto);
        }
        String firstName = userInfo.getFirstName();
        // Blank stored names are not written, so the fields keep their hints.
        if (!firstName.trim().isEmpty()) {
            this.firstName.setText(firstName);
        }

        String lastName = userInfo.getLastName();
        if (!lastName.trim().isEmpty()) {
            this.lastName.setText(lastName);
        }

        if (userInfo.getCountryCode() != null) {
            // Combines the device language with the stored country code, then finds that country's
            // position. A match sets both the picker position and the button text.
            Locale locale = new Locale(Locale.getDefault().getLanguage(), userInfo.getCountryCode());
            int index = findLocationIndex(locale);
            if (index > -1) {
                selectedLocationIndex = index;
                location.setText(locationNames.get(index));
            }
        }
        // Listeners are attached after prefilling, so the setText calls above do not trigger
        // validation; onCreate runs it once afterwards.
        city.addTextChangedListener(textWatcher);
        this.firstName.addTextChangedListener(textWatcher);
        this.lastName.addTextChangedListener(textWatcher);
        ProfileImageUtils.loadProfileImage(getApplicationContext(), addUserImage);
    }

    private void openCamera() {
        Uri uri = ProfileImageUtils.createImageUri(this);
        // If no image URI can be created, nothing is launched.
        if (uri != null) {
            photoUri = uri;
            Intent cameraIntent = ProfileImageUtils.createCameraIntent(uri);
            startActivityForResult(cameraIntent, TAKE_PHOTO);
        }
    }

    private void openGallery() {
        Intent galleryIntent = ImageIntents.pickImage();
        startActivityForResult(galleryIntent, SELECT_PHOTO);
    }

    @Override
    protected boolean shouldShowSyncProgressView() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SELECT_LOCATION) {
            if (resultCode == RESULT_OK
                    && data != null) {
                int[] selectedItems = data.getIntArrayExtra("fi.velvotro.polarflow.activity.list.EXTRA_SELECTED_ITEMS");
                // Only the first selected index is read, and it is bounds-checked before use.
                int selected = selectedItems[0];
                if (selected >= 0 && selected < locationNames.size()) {
                    String countryName = locationNames.get(selected);
                    String code = countryCodes.get(countryName);
                    // Acts only when the chosen code differs from the stored one. For example,
                    // picking the country already saved changes nothing and does not save again.
                    if (code != null && this.userInfo != null && !code.equals(this.userInfo.getCountryCode())) {
                        selectedLocationIndex = selected;
                        location.setText(countryName);
                        updateNextButtonState();
                        userInfo.setCountryCode(code);
                        userInfo.save();
                    }
                }
            }
        } else if (requestCode == TAKE_PHOTO) {
            if (resultCode == RESULT_OK) {
                // Uses the photoUri set in openCamera or restored from saved state.
                ProfileImageUtils.setImageFromCamera(this, photoUri, addUserImage);
            }
        } else if (requestCode == SELECT_PHOTO) {
            if (resultCode == RESULT_OK
                    && data != null) {
                Uri uri = DateTimeUtils.getImageUriFromIntent(data, this);
                ProfileImageUtils.setImageFromGallery(this, uri, addUserImage);
            }
        } else {
            // Request codes not handled here go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        AppLogger.debug(TAG, "onBackPressed");
        // Back opens the consents summary page, then finishes this one. Exceptions from the base
        // call are printed rather than propagated.
        startActivity(new Intent(RegistrationPersonalInfoActivity.this, RegistrationConsentsSummaryActivity.class));
        try {
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the current text even when it is invalid, so partial input survives leaving the
        // page.
        userInfo.setCity(city.getText().toString());
        userInfo.setFirstName(firstName.getText().toString());
        userInfo.setLastName(lastName.getText().toString());
        userInfo.save();
    }

    /**
     * Click listener for the motto
     */
    public void onRegistrationAddMottoClick(View v) {
        MottoDialog mottoDialog = new MottoDialog(this, mottoListener);
        mottoDialog.setDialogTitle(getString(R.string.profile_motto));
        mottoDialog.show();
    }

    public void onRegistrationAddPhotoClick(View v) {
        makeInputDialog(
                R.string.profile_select_photo,
                R.string.profile_select_photo_text,
                R.string.profile_select_photo_camera,
                this::onCameraChosen,
                R.string.profile_select_photo_photos,
                this::onGalleryChosen,
                null);
    }

    /**
     * Click listener for Next button. First check the input information.
     * If true, information will be saved and the next page is opened.
     * If false, show the error information on screen.
     */
    public void onRegistrationPersonalNextClick(View v) {
        // Resets the message to the page info in black before checking again.
        error.setText(R.string.registration_page_1_info);
        error.setTextColor(Color.BLACK);

        String firstName = this.firstName.getText().toString();
        String lastName = this.lastName.getText().toString();
        String city = this.city.getText().toString();

        // Uses the same rule as updateNextButtonState.
        boolean validInput = InputValidator.isValidFirstName(firstName)
                && InputValidator.isValidLastName(lastName)
                && InputValidator.isValidCity(city)
                && location.getText().length() > 0;

        if (validInput) {
            AppLogger.debug(TAG, "Valid personal info");
            userInfo.setCity(city);
            userInfo.setFirstName(firstName);
            userInfo.setLastName(lastName);
            userInfo.save();
            Intent intent = new Intent(this, RegistrationPhysicalInfoActivity.class);
            startActivity(intent);
            // Finishing means back from the next page does not return here.
            finish();
        } else {
            error.setText(R.string.registration_fill_all);
            error.setTextColor(Color.RED);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the code for the name at this position, if the name is mapped.
        if (countryCodes.get(locationNames.get(position)) != null) {
            userInfo.setCountryCode(countryCodes.get(locationNames.get(position)));
            userInfo.save();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the pending camera URI written by onSaveInstanceState.
        if (savedInstanceState.containsKey(IMAGE_URI)) {
            photoUri = Uri.parse(savedInstanceState.getString(IMAGE_URI));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a pending camera URI is kept; everything else is reloaded from the profile.
        if (photoUri != null) {
            outState.putString(IMAGE_URI, photoUri.toString());
        }
    }
}
