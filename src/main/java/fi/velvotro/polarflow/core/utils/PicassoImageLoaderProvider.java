/*
 * Passes a Picasso instance and application Context to
 * CoreUtilsFactory.INSTANCE.createBlogImageLoader and returns the PicassoImageLoader, throwing
 * NullPointerException through Dagger's checkNotNullFromProvides if it is null.
 */
package fi.velvotro.polarflow.core.utils;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PicassoImageLoaderProvider implements Factory {
    public static PicassoImageLoader getPicassoImageLoader(Picasso picasso, Context applicationContext) {
        return Preconditions.checkNotNullFromProvides(CoreUtilsFactory.INSTANCE.createBlogImageLoader(picasso, applicationContext));
    }
}
