// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging(-display)), which the mirror here does not serve.
// There is no campaign server here, so no message is ever handed to the display component; the
// component and the suppression switch are kept as the app sets them.
package com.google.firebase.inappmessaging;

public class FirebaseInAppMessaging {
    private static FirebaseInAppMessaging instance;

    private FirebaseInAppMessagingDisplay displayComponent;

    public static synchronized FirebaseInAppMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseInAppMessaging();
        }
        return instance;
    }

    public void setMessageDisplayComponent(FirebaseInAppMessagingDisplay display) {
        displayComponent = display;
    }

    public void clearDisplayListener() {
        displayComponent = null;
    }

    /** A campaign triggered by an event comes from the campaign server, which there is none of here. */
    public void triggerEvent(String eventName) {
    }

    /** Nothing in the app suppresses messages. */
    public boolean areMessagesSuppressed() {
        return false;
    }
}
