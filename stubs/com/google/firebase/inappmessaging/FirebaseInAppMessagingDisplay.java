// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging(-display)), which the mirror here does not serve.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.InAppMessage;

public interface FirebaseInAppMessagingDisplay {
    void displayMessage(InAppMessage message, FirebaseInAppMessagingDisplayCallbacks callbacks);
}
