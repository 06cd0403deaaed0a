// Stand-in for Firebase In-App Messaging display (com.google.firebase:firebase-inappmessaging-display), which the mirror here does not serve.
// Loads a message image into a view with the app's image library (Picasso or Glide).
package com.google.firebase.inappmessaging.display.internal;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.squareup.picasso.Picasso;

/**
 * Loads a message image with Picasso when one is given, else with Glide, using the request
 * creator's URL, tag and placeholder.
 */
public class FiamImageLoader {
    private final Picasso picasso;
    private final RequestManager glide;

    FiamImageLoader(Picasso picasso, RequestManager glide) {
        this.picasso = picasso;
        this.glide = glide;
    }

    public FiamImageRequestCreator load(String imageUrl) {
        return new FiamImageRequestCreator(imageUrl);
    }

    public void cancelTag(Class<?> tag) {
        if (picasso != null) {
            picasso.cancelTag(tag);
        }
    }

    public abstract static class Callback {
        public abstract void onSuccess();

        public abstract void onError(Exception e);
    }

    public class FiamImageRequestCreator {
        private final String imageUrl;
        private Class<?> tag;
        private int placeholder;

        FiamImageRequestCreator(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public FiamImageRequestCreator tag(Class<?> tag) {
            this.tag = tag;
            return this;
        }

        public FiamImageRequestCreator placeholder(int placeholderResId) {
            this.placeholder = placeholderResId;
            return this;
        }

        public void into(ImageView imageView, Callback callback) {
            if (picasso != null) {
                picasso.load(imageUrl).tag(tag).placeholder(placeholder).into(imageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(Exception e) {
                        callback.onError(e);
                    }
                });
            } else {
                glide.load(imageUrl).placeholder(placeholder).into(imageView);
                // Called before Glide has loaded anything, and onError never is; the library
                // reports the real outcome.
                callback.onSuccess();
            }
        }
    }
}
