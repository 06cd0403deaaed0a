package app.image

import android.content.Context
import com.squareup.picasso.Picasso
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider

object ServiceModule {

    /**
     * The loader keeps its own in-memory cache, and user images are stored per user, so it needs
     * the current user provider next to Picasso.
     */
    fun provideImageLoader(context: Context, picasso: Picasso, userProvider: CurrentUserProvider): ImageLoader =
        ImageLoader(context, picasso, userProvider)
}
