/*
 * Lazily creates one shared holder for the consent list and hands out that list. clearConsentData
 * drops both the holder and its list, so the next getInstance call builds a new, empty one.
 */
package fi.velvotro.polarflow.data.consents;

import fi.velvotro.polarflow.core.utils.Logger;

/**
 * Single instance holding the user consent data. Get the consents list by getConsentList().
 */
public class ConsentsDataHandler {

    public static final String TAG = "ConsentsDataHandler";

    private ConsentList mConsentsList;

    private static ConsentsDataHandler mInstance;

    public static ConsentsDataHandler getInstance() {
        Logger.debug(TAG, "ConsentsDataHandler getInstance: " + mInstance);
        if(mInstance == null) {
            mInstance = new ConsentsDataHandler();
        }
        return mInstance;
    }

    private ConsentsDataHandler() {
        Logger.debug(TAG, "ConsentsDataHandler");
        mConsentsList = new ConsentList();
    }

    public ConsentList getConsentList() {
        Logger.debug(TAG, "getConsentList: " + mConsentsList);
        return mConsentsList;
    }

    public void clearConsentData() {
        // A caller still holding the old instance gets null from getConsentList after this.
        mInstance = null;
        mConsentsList = null;
    }
}
