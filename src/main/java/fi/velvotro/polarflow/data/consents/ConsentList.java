/*
 * Keeps consents in memory and looks them up by type string. getOrCreateConsent is the entry point
 * for JSON from the server: it reuses a stored consent of the same type or creates a new one and
 * appends it. The other methods read or update matching entries and build request JSON, either the
 * whole stored list as a bare array or a given list wrapped under a consents key.
 */
package fi.velvotro.polarflow.data.consents;

import fi.velvotro.polarflow.core.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * In-memory list of Consents
 */
public class ConsentList {
    private static final String TAG = "ConsentList";

    private List<Consent> mConsentDataArrayList = null;

    public ConsentList() {
        mConsentDataArrayList = new ArrayList<>();
    }

    public void clearConsentDataArrayList() {
        mConsentDataArrayList.clear();
    }

    /**
     * Synchronized, so two concurrent calls with the same type cannot both append; if the JSON has
     * no readable type, the lookup is skipped and a new consent is added.
     */
    public synchronized Consent getOrCreateConsent(JSONObject consentJSON) {
        Logger.verbose(TAG, "getOrCreateConsent consentJSON: " + consentJSON);
        Consent consent = null;

        try {
            consent = getConsentByType(consentJSON.getString("type"));
        } catch(JSONException e) {
            e.printStackTrace();
        }
        if(consent == null) {
            consent = new Consent(consentJSON);
            mConsentDataArrayList.add(consent);
        }
        return consent;
    }

    /**
     * Builds {"consents": [...]} from the given list rather than the stored one; any JSONException
     * gives null instead of a partial object.
     */
    public JSONObject getAllConsentsToRequest(List<Consent> consentList) {
        Logger.debug(TAG, "getAllConsentsToRequest");
        JSONObject arrToReturn = new JSONObject();
        JSONArray consentsJSONArray = new JSONArray();

        try {
            for(Consent userConsent : consentList) {
                consentsJSONArray.put(userConsent.toJsonObject());
            }
            arrToReturn.put("consents", consentsJSONArray);
            Logger.debug(TAG, "getAllConsentsToRequest: " + arrToReturn);
        } catch(JSONException e) {
            Logger.debug(TAG, "fail getAllConsentsToRequest: ", e);
            return null;
        }
        return arrToReturn;
    }

    public List<Consent> getMandatoryNotAcceptedConsents() {
        List<Consent> consentToAccept = new ArrayList<>();
        for(Consent consent : mConsentDataArrayList) {
            if(consent.getMandatory() && !consent.getAccepted()) {
                consentToAccept.add(consent);
            }
        }
        // Callers get null rather than an empty list when no mandatory consent is pending, so they
        // must check for null.
        if(consentToAccept.isEmpty()) {
            return null;
        } else {
            return consentToAccept;
        }
    }

    public Consent getConsentByType(String consentType) {
        Logger.debug(TAG, "getConsentByType, consentType: " + consentType);
        for(Consent consent : mConsentDataArrayList) {
            // If two consents share a type the first match wins here, while getConsentInfoUrl
            // keeps the last match because its loop does not stop.
            if(consent.getType().equals(consentType)) {
                return consent;
            }
        }
        return null;
    }

    public List<Consent> getAllConsents() {
        // Returns the internal list itself, so changes made by the caller change this object's
        // state.
        return mConsentDataArrayList;
    }

    public String getConsentInfoUrl(String type) {
        String url = null;
        for(Consent consent : mConsentDataArrayList) {
            if(consent.getType().equals(type)) {
                url = consent.getContentUrl();
            }
        }
        return url;
    }

    public void setConsentAccepted(String consentType, boolean isAccepted) {
        Logger.debug(TAG, "setConsentAccepted, consentType: " + consentType + " accepted: " + isAccepted);
        for(Consent consent : mConsentDataArrayList) {
            // Updates every consent with this type; an unknown type changes nothing.
            if(consent.getType().equals(consentType)) {
                consent.setAccepted(isAccepted);
            }
        }
    }

    public void setAgeConsentUserBirthDay(String consentType, String userBirthDay, boolean isAccepted) {
        Logger.info(TAG, "setConsentUserBirthDay, consentType: " + consentType + " userBirthDay: " + userBirthDay + " " + isAccepted);
        for(Consent consent : mConsentDataArrayList) {
            if(consent.getType().equals(consentType)) {
                consent.setBirthDay(userBirthDay, isAccepted);
            }
        }
    }

    /**
     * Serialises every stored consent as a bare array, unlike getAllConsentsToRequest, which wraps
     * a list the caller passes in.
     */
    public JSONArray getConsentJSONArrayToRequest() {
        Logger.info(TAG, "getConsentJSONArrayToRequest");
        JSONArray arrToReturn = new JSONArray();
        for(Consent userConsent : mConsentDataArrayList) {
            arrToReturn.put(userConsent.toJsonObject());
        }

        Logger.debug(TAG, "getConsentJSONArrayToRequest: " + arrToReturn);
        return arrToReturn;
    }
}
