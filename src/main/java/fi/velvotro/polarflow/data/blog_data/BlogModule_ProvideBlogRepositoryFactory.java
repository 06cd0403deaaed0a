/*
 * Supplies a BlogRepository to Dagger from four dependencies: the blog DAO, a Picasso image
 * loader, blog preferences and a LocalBroadcastManager. get() resolves each provider, casts the
 * values and passes them to the static provideBlogRepository, which delegates to the BlogModule
 * singleton and rejects a null result through Preconditions.
 */
package fi.velvotro.polarflow.data.blog_data;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.core.utils.PicassoImageLoader;
import fi.velvotro.polarflow.data.blog_data.sharedpreferences.BlogPreferences;

import javax.inject.Provider;

public final class BlogModule_ProvideBlogRepositoryFactory implements Factory {
    private final Provider blogImageLoaderProvider;
    private final Provider blogPreferencesProvider;
    private final Provider daoProvider;
    private final Provider localBroadcastManagerProvider;

    /**
     * Arguments come in as DAO, image loader, preferences, broadcast manager. create() and get()
     * rely on this order, not on the alphabetical order of the fields above.
     */
    public BlogModule_ProvideBlogRepositoryFactory(Provider daoProvider, Provider blogImageLoaderProvider, Provider blogPreferencesProvider, Provider localBroadcastManagerProvider) {
        this.daoProvider = daoProvider;
        this.blogImageLoaderProvider = blogImageLoaderProvider;
        this.blogPreferencesProvider = blogPreferencesProvider;
        this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    }

    public static BlogModule_ProvideBlogRepositoryFactory create(Provider daoProvider, Provider blogImageLoaderProvider, Provider blogPreferencesProvider, Provider localBroadcastManagerProvider) {
        return new BlogModule_ProvideBlogRepositoryFactory(daoProvider, blogImageLoaderProvider, blogPreferencesProvider, localBroadcastManagerProvider);
    }

    /**
     * Takes ready values, so it can be called without providers; the module's return value is cast
     * and null-checked before being handed back.
     */
    public static BlogRepository provideBlogRepository(BlogDao blogDao, PicassoImageLoader picassoImageLoader, BlogPreferences blogPreferences, LocalBroadcastManager localBroadcastManager) {
        return (BlogRepository) Preconditions.checkNotNullFromProvides(BlogModule.INSTANCE.provideBlogRepository(blogDao, picassoImageLoader, blogPreferences, localBroadcastManager));
    }

    @Override
    public BlogRepository get() {
        // Each provider is read once per call, and a provider that yields the wrong type fails
        // with a ClassCastException here.
        return provideBlogRepository((BlogDao) this.daoProvider.get(), (PicassoImageLoader) this.blogImageLoaderProvider.get(), (BlogPreferences) this.blogPreferencesProvider.get(), (LocalBroadcastManager) this.localBroadcastManagerProvider.get());
    }
}
