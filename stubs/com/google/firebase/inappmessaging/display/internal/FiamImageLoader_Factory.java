// Stand-in for Firebase In-App Messaging display (com.google.firebase:firebase-inappmessaging-display), which the mirror here does not serve.
package com.google.firebase.inappmessaging.display.internal;

import com.bumptech.glide.RequestManager;
import com.squareup.picasso.Picasso;

public final class FiamImageLoader_Factory {
    public static FiamImageLoader newInstance(Picasso picasso) {
        return new FiamImageLoader(picasso, null);
    }

    public static FiamImageLoader newInstance(RequestManager glide) {
        return new FiamImageLoader(null, glide);
    }
}
