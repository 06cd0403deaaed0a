/*
 * A single consent row with a checkbox, description texts, a footer warning shown for unaccepted
 * mandatory consents, and a tappable info area. The owner calls setConsent before
 * setContentShortDescription and setChecked, because the footer check and the checkbox listener
 * read the stored consent. bindInfo supplies the info text and the activity used to show dialogs
 * or start a browser. Checking the box writes the accepted flag into the consent's state, updates
 * the footer for mandatory consents, saves the birthday for the age consent when one was set, and
 * passes the type to the status listener.
 */
package fi.velvotro.polarflow.activity.main.account.consent.view;

import app.binding.CheckRowWithIncludeBinding;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.BaseActivity;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.consents.ConsentRepository;
import fi.velvotro.polarflow.models.useraccount.Consent;
import fi.velvotro.polarflow.util.BrowserLauncher;

import dagger.hilt.android.EntryPointAccessors;

import kotlin.Unit;

import org.joda.time.LocalDate;

/**
 * This class draws one single consent approval element.
 */

public class ConsentLayout extends FrameLayout {
    private static final String LOG_TAG = "ConsentLayout";

    private Consent consent;
    /**
     * While this stays null, checking the age consent skips the repository birthday call.
     */
    private LocalDate birthDay = null;
    private String infoText;
    private Activity activity;
    private CheckRowWithIncludeBinding binding;
    private ConsentRepositoryProvider repositoryProvider;
    private ConsentStatusClickListener statusClickListener;

    public ConsentLayout(Context context) {
        super(context);
        setLayout(context);
    }

    public ConsentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }

    private void setLayout(Context context) {
        // Obtained through the application-level Hilt entry point. Only the checkbox listener's
        // age branch uses it.
        repositoryProvider = EntryPointAccessors.fromApplication(context, ConsentRepositoryProvider.class);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = CheckRowWithIncludeBinding.inflate(inflater, this, true);
    }

    public boolean isAccepted() {
        return binding.checkBox.isChecked();
    }

    void notifyStatusChanged(String consentType) {
        if (statusClickListener != null) {
            statusClickListener.onStatusChanged(consentType);
        }
    }

    public void bindInfo(String infoText, Activity activity) {
        this.infoText = infoText;
        this.activity = activity;
        binding.includedSwitch.getRoot().setOnClickListener(infoClickListener);
    }

    public void setBirthDay(LocalDate birthDay) {
        this.birthDay = birthDay;
    }

    /**
     * On the first call the listener is attached after the value is set, so that initial state
     * does not fire checkBoxListener. On later calls the listener is already attached and does
     * fire.
     */
    public void setChecked(boolean state) {
        binding.checkBox.setChecked(state);
        binding.checkBox.setOnCheckedChangeListener(checkBoxListener);
    }

    public void setConsent(Consent consent) {
        this.consent = consent;
    }

    public void setConsentExtraInfo(CharSequence text) {
        binding.secondText.setVisibility(VISIBLE);
        binding.secondText.setText(text);
    }

    public void setConsentStatusClickListener(ConsentStatusClickListener listener) {
        statusClickListener = listener;
    }

    /**
     * Shows the footer warning only for a mandatory consent whose state is not accepted. This
     * method never hides it; only the checkbox listener does.
     */
    public void setContentShortDescription(CharSequence text) {
        binding.firstText.setText(text);
        if (consent != null
                && consent.getConsentState() != null
                && !consent.getConsentState().getAccepted()
                && consent.getConsentDefinition().getMandatory()) {
            binding.footerText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null text hides the title view. Any other string shows it, including an empty one.
     */
    public void setExtraDetails(String text) {
        binding.titleText.setText(text);
        if (text != null) {
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            binding.titleText.setVisibility(View.GONE);
        }
    }

    /**
     * Example: unchecking a mandatory MARKETING consent sets accepted to false, shows the footer
     * and reports MARKETING to the listener. Nothing happens when the consent or its state is
     * null.
     */
    private final CompoundButton.OnCheckedChangeListener checkBoxListener = (buttonView, isChecked) -> {
        Logger.info(LOG_TAG, "mCheckBoxListener: " + isChecked);
        if (consent != null && consent.getConsentState() != null) {
            Logger.info(LOG_TAG, "mCheckBoxListener mConsent: " + consent.getType());
            consent.getConsentState().setAccepted(isChecked);

            // The age consent also stores the user's birthday together with its state
            if ("AGE".equals(consent.getType())
                    && birthDay != null) {
                // The birthday is passed as Joda's ISO year-month-day string, together with the
                // new checked value.
                repositoryProvider.getConsentRepository().setAgeConsentUserBirthday(
                        "AGE", birthDay.toString(), isChecked);
            }

            if (consent.getConsentDefinition().getMandatory()) {
                if (isChecked) {
                    binding.footerText.setVisibility(View.GONE);
                } else {
                    binding.footerText.setVisibility(View.VISIBLE);
                }
            }

            notifyStatusChanged(consent.getType());
        }
    };

    /**
     * Decides what a tap on the info area does. With infoText set and a BaseActivity owner, it
     * shows a dialog, adding a link button only when the URL is non-empty. With infoText null and
     * a URL present, it opens the browser directly. Otherwise nothing happens.
     */
    private final OnClickListener infoClickListener = new OnClickListener() {

        private Unit launchIntent(Intent intent) {
            activity.startActivity(intent);
            // The Unit return only satisfies the Kotlin function type that BrowserLauncher takes.
            return null;
        }

        @Override
        public void onClick(View view) {
            if (consent == null) {
                return;
            }
            String urlText = consent.getConsentDefinition().getConsentUrl();
            Logger.debug(LOG_TAG,
                    "mInfoClickListener, mInfoText: " + (infoText != null) + " url: " + urlText);
            if (infoText != null) {
                if (activity instanceof BaseActivity) {
                    if (urlText == null || urlText.isEmpty()) {
                        ((BaseActivity) activity).makeInputDialog(
                                null,
                                infoText,
                                activity.getString(android.R.string.ok),
                                null,
                                null,
                                null,
                                null);
                    } else {
                        ((BaseActivity) activity).makeInputDialog(
                                null,
                                infoText,
                                activity.getString(android.R.string.ok),
                                null,
                                activity.getString(R.string.generic_link),
                                dialogClickListener,
                                null);
                    }
                }
            } else if (urlText != null) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlText));
                BrowserLauncher.launchBrowser(binding.getRoot(), () -> launchIntent(browserIntent));
            }
        }
    };

    /**
     * The listener for the dialog's link button. It reads the consent URL at click time, so the
     * consent must still be set.
     */
    private final DialogInterface.OnClickListener dialogClickListener =
            new DialogInterface.OnClickListener() {

                private Unit launchIntent(Intent intent) {
                    activity.startActivity(intent);
                    return null;
                }

                @Override
                public void onClick(DialogInterface dialog, int clickType) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(consent.getConsentDefinition().getConsentUrl()));
                    BrowserLauncher.launchBrowser(binding.getRoot(), () -> launchIntent(browserIntent));
                }
            };

    /**
     * Called with the consent type, for example AGE, after the row has already written the new
     * state.
     */
    public interface ConsentStatusClickListener {
        void onStatusChanged(String consentType);
    }

    /**
     * Hilt entry point, resolved in setLayout, that gives this view access to the
     * ConsentRepository.
     */
    public interface ConsentRepositoryProvider {
        ConsentRepository getConsentRepository();
    }
}
