// Stand-in for Firebase In-App Messaging display (com.google.firebase:firebase-inappmessaging-display), which the mirror here does not serve.
package com.google.firebase.inappmessaging.display.internal;

public final class FiamWindowManager_Factory {
    public static FiamWindowManager newInstance() {
        return new FiamWindowManager();
    }
}
