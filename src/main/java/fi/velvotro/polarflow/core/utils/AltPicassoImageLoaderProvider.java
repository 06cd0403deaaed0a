/*
 * Passes a Picasso instance and application Context to
 * CoreUtilsFactory.INSTANCE.createInAppMessagingImageLoader and returns the PicassoImageLoader,
 * throwing NullPointerException through Dagger's checkNotNullFromProvides if it is null.
 */
package fi.velvotro.polarflow.core.utils;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AltPicassoImageLoaderProvider implements Factory {
    public static PicassoImageLoader getAltPicassoImageLoader(Picasso picasso, Context applicationContext) {
        return Preconditions.checkNotNullFromProvides(CoreUtilsFactory.INSTANCE.createInAppMessagingImageLoader(picasso, applicationContext));
    }
}
