/*
 * Keeps an in-memory set of consents, each pairing a server consent definition with the user's
 * matching state, and keeps that set in step with a remote consent API. The fetch methods merge
 * each response into the set through handleConsents, which also pushes notification, cache and
 * auto-sync updates to the injected collaborators. Local edits to birthday or parental metadata
 * change the held states in place and reach the server only when updateConsents sends every held
 * state. Reads such as getAge, getMissingConsents and getConsentByType look only at the set, so
 * they find nothing until a fetch has succeeded or after clear.
 */
package fi.velvotro.polarflow.data.consents;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager;
import fi.velvotro.polarflow.core.utils.FlowLanguageSupport;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.consents.preferences.ConsentsSharedPreferences;
import fi.velvotro.polarflow.models.useraccount.Consent;
import fi.velvotro.polarflow.models.useraccount.ConsentDefinition;
import fi.velvotro.polarflow.models.useraccount.ConsentId;
import fi.velvotro.polarflow.models.useraccount.ConsentState;
import fi.velvotro.polarflow.models.useraccount.ConsentUpdate;
import fi.velvotro.polarflow.models.useraccount.ConsentsResponse;
import fi.velvotro.polarflow.models.useraccount.Metadata;

import app.repository.DeviceSettingsStore;

import providers.SchedulerProvider;

import io.reactivex.rxjava3.processors.PublishProcessor;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import org.joda.time.LocalDate;
import org.joda.time.Years;

import coordinator.SyncManagerCoordinator;

public class ConsentRepository {

    private static final String TAG = "ConsentRepository";
    private static final String METADATA_BIRTHDAY = "BIRTHDAY";
    private static final String METADATA_PARENTAL = "PARENTAL";

    private final ConsentApi mApi;
    private final DeviceSettingsStore mUserDataMediator;
    private final Analytics mAnalytics;
    private final SyncManager mSyncManager;
    private final SyncManagerCoordinator mSyncManagerCoordinator;
    private final ConsentsSharedPreferences mConsentsSharedPreferences;
    /**
     * Synchronized wrapper, so single add, remove and clear calls coming from fetch callbacks on
     * the scheduler and from callers are serialized.
     */
    private final Set<Consent> consents = Collections.synchronizedSet(new HashSet<>());
    /**
     * Emits the live consents set after each successful getConsents merge; getApplicationConsents
     * and updateConsents do not emit.
     */
    private final PublishProcessor<Set<Consent>> consentProcessor = PublishProcessor.create();

    public ConsentRepository(ConsentApi api,
                             DeviceSettingsStore userDataMediator,
                             Analytics analytics,
                             SyncManager syncManager,
                             SyncManagerCoordinator syncManagerCoordinator,
                             ConsentsSharedPreferences consentsSharedPreferences) {
        mApi = api;
        mUserDataMediator = userDataMediator;
        mAnalytics = analytics;
        mSyncManager = syncManager;
        mSyncManagerCoordinator = syncManagerCoordinator;
        mConsentsSharedPreferences = consentsSharedPreferences;
    }

    /**
     * Produces the supported language for the default locale followed by English, for example "fi,
     * en" when the supported locale is Finnish, or "en, en" when it is English.
     */
    private String buildLanguageHeader() {
        Locale currentLocale = Locale.getDefault();
        return FlowLanguageSupport.INSTANCE.getSupportedLocale(currentLocale).getLanguage() + ", " + Locale.ENGLISH.getLanguage();
    }

    /**
     * Matches on consent type only; the version appears only in the log message, so the first
     * state of that type wins whatever its version. Returns null when the response has no state
     * list or no match, which leaves the new consent without a state.
     */
    private ConsentState getStateFromJson(ConsentId consentId, ConsentsResponse consentsResponse) {
        if (consentsResponse.getConsentStates() == null) {
            return null;
        }

        for (ConsentState consentState : consentsResponse.getConsentStates()) {
            if (consentState.getConsentId().getType().equals(consentId.getType())) {
                return consentState;
            }
        }

        Logger.debug(TAG, "No matching consent state found for type: " + consentId.getType() + " version: " + consentId.getVersion());
        return null;
    }

    public void clear() {
        this.consents.clear();
    }

    /**
     * Derives the age in whole years from the BIRTHDAY metadata of the AGE consent, parsed as an
     * ISO date; a birthday one day short of 20 years ago gives 19. Returns -1 when there is no AGE
     * consent, no state, no metadata or no BIRTHDAY entry. LocalDate.parse throws if the content
     * is not a valid date.
     */
    public int getAge() {
        Consent ageConsent = getConsentByType("AGE");
        if (ageConsent != null && ageConsent.getConsentState() != null && ageConsent.getConsentState().getMetadata() != null) {
            for (Metadata metadata : ageConsent.getConsentState().getMetadata()) {
                if (METADATA_BIRTHDAY.equals(metadata.getDescription())) {
                    return Years.yearsBetween(LocalDate.parse(metadata.getContent()), LocalDate.now()).getYears();
                }
            }
        }
        return -1;
    }

    /**
     * Read-only view over the live set, so later merges or a clear show through it.
     */
    public Collection<Consent> getAllConsents() {
        return Collections.unmodifiableCollection(this.consents);
    }

    /**
     * Merges application-level consents into the set, subscribed on the provider's scheduler;
     * unlike getConsents it neither updates analytics nor emits on consentProcessor.
     */
    public Single<ConsentsResponse> getApplicationConsents() {
        return this.mApi.getApplicationConsents(buildLanguageHeader())
            .subscribeOn(SchedulerProvider.INSTANCE.scheduler())
            .doOnSuccess(this::handleConsents);
    }

    /**
     * Linear scan by type; type must be non-null because equals is called on it. Returns the first
     * match, or logs a warning and returns null, which handleConsents meets whenever a type is
     * new.
     */
    public Consent getConsentByType(String type) {
        for (Consent currentConsent : this.consents) {
            if (type.equals(currentConsent.getType())) {
                return currentConsent;
            }
        }
        Logger.warn(TAG, "No consent exists with type " + type);
        return null;
    }

    /**
     * handleConsents runs first, so the analytics update and the emission on consentProcessor both
     * see the merged set. subscribeOn applies to the chain whatever its position, so the request
     * is subscribed on the provider's scheduler.
     */
    public Single<ConsentsResponse> getConsents(long userId) {
        return this.mApi.getUserConsents(userId, buildLanguageHeader())
            .doOnSuccess(consentsResponse -> {
                handleConsents(consentsResponse);
                mAnalytics.updateMarketingProperty(consents);
                consentProcessor.onNext(consents);
            })
            .subscribeOn(SchedulerProvider.INSTANCE.scheduler());
    }

    /**
     * Collects clones of every held state and skips consents without one, so the caller gets the
     * clones rather than the repository's own state objects.
     */
    public Collection<ConsentState> getConsentsForRegistration() {
        Set<ConsentState> consentStateSet = new HashSet<>();
        for (Consent consent : this.consents) {
            ConsentState consentState = consent.getConsentState();
            if (consentState == null) {
                continue;
            }
            consentStateSet.add(consentState.clone());
        }

        return consentStateSet;
    }

    /**
     * Passes straight through to the API: no scheduler is applied and the response is not merged
     * into the set.
     */
    public Single<ConsentsResponse> getDeviceConsents(long userId, String deviceId, String language) {
        return this.mApi.getDeviceConsents(userId, deviceId, language);
    }

    /**
     * Uses the same test as isConsentsMissingAcceptance but returns every match: mandatory
     * consents whose state exists and is not accepted. A consent with no state is never reported
     * as missing.
     */
    public Collection<Consent> getMissingConsents() {
        return consents.stream()
            .filter(consent -> consent.getConsentState() != null && !consent.getConsentState().getAccepted() &&
                consent.getConsentDefinition().getMandatory())
            .collect(Collectors.toCollection(HashSet::new));
    }

    /**
     * For each definition, the held consent of that type is removed and a new one is built from
     * the definition and its matched state. Types in the response replace their entries, and types
     * absent from it stay untouched. A null response or a null definition list returns before any
     * side effect.
     */
    public void handleConsents(ConsentsResponse consentsResponse) {
        if (consentsResponse == null || consentsResponse.getConsentDefinitions() == null) {
            return;
        }

        for (ConsentDefinition consentDefinition : consentsResponse.getConsentDefinitions()) {
            try {
                // When no consent of that type is held, getConsentByType returns null and
                // remove(null) finds nothing.
                this.consents.remove(getConsentByType(consentDefinition.getConsentId().getType()));
            } catch (IllegalArgumentException e) {
                Logger.warn(TAG, "handleConsents: " + e.getMessage());
            } finally {
                // The consent is re-added with the latest definition and state even if removal failed
                Logger.info(TAG, "handleConsents: add consent: " + consentDefinition.getConsentId().getType());
                Consent newConsent = new Consent(
                    consentDefinition.getConsentId().getType(),
                    consentDefinition,
                    getStateFromJson(consentDefinition.getConsentId(), consentsResponse));
                consents.add(newConsent);
            }
        }

        // True only when the server explicitly reports FALSE for all-mandatory-approved, meaning
        // some mandatory consent is unapproved; a null or TRUE value gives false.
        final boolean allConsentsMandatoryApproved = Boolean.FALSE.equals(consentsResponse.getAllMandatoryApproved());
        // Notifications are switched off only in that unapproved case. The cache is cleared and
        // the auto-sync flag refreshed on every merge, and the coordinator hears about missing
        // consents only in that case.
        mUserDataMediator.setNotificationsEnabled(!allConsentsMandatoryApproved);
        mUserDataMediator.clearCache();
        mSyncManager.refreshAutoSyncFlag();
        if (allConsentsMandatoryApproved) {
            mSyncManagerCoordinator.handleMissingConsents();
        }
    }

    /**
     * Returns true at the first mandatory consent whose state exists and is not accepted.
     * Stateless consents are skipped, so an empty set gives false.
     */
    public boolean isConsentsMissingAcceptance() {
        for (Consent c : consents) {
            if (c.getConsentState() == null) {
                continue;
            }

            if (c.getConsentDefinition().getMandatory() && !c.getConsentState().getAccepted()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces, rather than merges, the metadata of the first consent of the given type that has a
     * state, leaving exactly a BIRTHDAY entry and a PARENTAL entry; any other metadata on that
     * state is dropped. Nothing changes if no such consent exists, and the change stays local
     * until updateConsents.
     */
    public void setAgeConsentUserBirthday(String consentType, String birthday, boolean areParentalControlsNeeded) {
        Metadata birthdayMetadata = new Metadata(METADATA_BIRTHDAY, birthday);
        Metadata parentalMetadata = new Metadata(METADATA_PARENTAL, Boolean.toString(areParentalControlsNeeded));

        for (Consent c : this.consents) {
            if (!consentType.equals(c.getType()) || c.getConsentState() == null) {
                continue;
            }

            Set<Metadata> metadataSet = new HashSet<>();
            metadataSet.add(birthdayMetadata);
            metadataSet.add(parentalMetadata);
            c.getConsentState().setMetadata(metadataSet);
            break;
        }
    }

    /**
     * Rewrites the content of every PARENTAL metadata entry across all consents to "true" or
     * "false". States without metadata are skipped, and no entry is added where none exists.
     */
    public void setParentalNeeded(boolean isParetalControlNeeded) {
        for (Consent consent : consents) {
            if (consent.getConsentState() == null || consent.getConsentState().getMetadata() == null) {
                continue;
            }

            for (Metadata metadata : consent.getConsentState().getMetadata()) {
                if (METADATA_PARENTAL.equals(metadata.getDescription())) {
                    metadata.setContent(Boolean.toString(isParetalControlNeeded));
                }
            }
        }
    }

    /**
     * Sends the held state objects themselves, not clones, so edits made by the setters above are
     * what the server receives.
     */
    public Completable updateConsents(long userId) {
        Set<ConsentState> states = new HashSet<>();

        for (Consent consent : this.consents) {
            if (consent.getConsentState() != null) {
                states.add(consent.getConsentState());
            }
        }

        return this.mApi.updateConsents(userId, new ConsentUpdate(states))
            .doOnComplete(() -> {
                this.mConsentsSharedPreferences.setModifiedConsents(
                    consents.stream()
                        .filter(consent -> consent.getConsentState() != null)
                        .map(Consent::getType)
                        .collect(Collectors.toSet()));
                this.mUserDataMediator.setNotificationsEnabled(!isConsentsMissingAcceptance());
                mSyncManager.refreshAutoSyncFlag();
                this.mAnalytics.updateMarketingProperty(consents);
            })
            .subscribeOn(SchedulerProvider.INSTANCE.scheduler());
    }
}
