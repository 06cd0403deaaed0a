// Stand-in for Firebase In-App Messaging display (com.google.firebase:firebase-inappmessaging-display), which the mirror here does not serve.
package com.google.firebase.inappmessaging.display.internal;

public final class FiamAnimator_Factory {
    public static FiamAnimator newInstance() {
        return new FiamAnimator();
    }
}
