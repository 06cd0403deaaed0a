/*
 * Static factory that builds an ImageLoader through ServiceModule.INSTANCE and passes the result
 * through Preconditions.checkNonNullResult.
 */
package app.image;

import android.content.Context;

import com.squareup.picasso.Picasso;

import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import di.provider.Preconditions;
import javax.inject.Provider;

public abstract class ImageLoaderFactory implements Provider {
    public static ImageLoader create(Context context, Picasso picasso, CurrentUserProvider userProvider) {
        return (ImageLoader) Preconditions.checkNonNullResult(ServiceModule.INSTANCE.provideImageLoader(context, picasso, userProvider));
    }
}
