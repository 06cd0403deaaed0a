/*
 * Supplies a BlogSync to Dagger from seven dependencies: the blog API, the DAO, an image loader,
 * preferences, a LocalBroadcastManager, remote config and a phone locale provider. get() resolves
 * every provider, casts each value and calls the static provideBlogSync, which delegates to the
 * BlogModule singleton. The result goes through Preconditions, so a null from the module throws
 * instead of being injected.
 */
package fi.velvotro.polarflow.data.blog_data;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import locale.PhoneLocaleProvider;

import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig;
import fi.velvotro.polarflow.core.utils.PicassoImageLoader;
import fi.velvotro.polarflow.data.blog_data.sharedpreferences.BlogPreferences;

import javax.inject.Provider;
import fi.velvotro.polarflow.data.blog.BlogApi;

/**
 * The explicit import makes BlogApi in this class the type from the data.blog package, overriding
 * the same-named interface in this package.
 */
public final class BlogModule_ProvideBlogSyncFactory implements Factory {
    private final Provider apiProvider;
    private final Provider blogImageLoaderProvider;
    private final Provider blogPreferencesProvider;
    private final Provider daoProvider;
    private final Provider localBroadcastManagerProvider;
    /**
     * Holds a javax Provider whose value is itself a PhoneLocaleProvider; the field shares that
     * type's name but is not one.
     */
    private final Provider phoneLocaleProvider;
    private final Provider remoteConfigProvider;

    /**
     * The argument order (API, DAO, image loader, preferences, broadcast manager, remote config,
     * locale) is the order create() forwards and get() resolves, and differs from the alphabetical
     * field declarations.
     */
    public BlogModule_ProvideBlogSyncFactory(Provider apiProvider, Provider daoProvider, Provider blogImageLoaderProvider, Provider blogPreferencesProvider, Provider localBroadcastManagerProvider, Provider remoteConfigProvider, Provider phoneLocaleProvider) {
        this.apiProvider = apiProvider;
        this.daoProvider = daoProvider;
        this.blogImageLoaderProvider = blogImageLoaderProvider;
        this.blogPreferencesProvider = blogPreferencesProvider;
        this.localBroadcastManagerProvider = localBroadcastManagerProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.phoneLocaleProvider = phoneLocaleProvider;
    }

    public static BlogModule_ProvideBlogSyncFactory create(Provider apiProvider, Provider daoProvider, Provider blogImageLoaderProvider, Provider blogPreferencesProvider, Provider localBroadcastManagerProvider, Provider remoteConfigProvider, Provider phoneLocaleProvider) {
        return new BlogModule_ProvideBlogSyncFactory(apiProvider, daoProvider, blogImageLoaderProvider, blogPreferencesProvider, localBroadcastManagerProvider, remoteConfigProvider, phoneLocaleProvider);
    }

    /**
     * Usable outside Dagger with ready values; every argument is passed straight to the module in
     * the same order.
     */
    public static BlogSync provideBlogSync(BlogApi blogApi, BlogDao blogDao, PicassoImageLoader picassoImageLoader, BlogPreferences blogPreferences, LocalBroadcastManager localBroadcastManager, RemoteConfig remoteConfig, PhoneLocaleProvider phoneLocaleProvider) {
        return (BlogSync) Preconditions.checkNotNullFromProvides(BlogModule.INSTANCE.provideBlogSync(blogApi, blogDao, picassoImageLoader, blogPreferences, localBroadcastManager, remoteConfig, phoneLocaleProvider));
    }

    @Override
    public BlogSync get() {
        // Each call reads all seven providers anew. A provider yielding the wrong type fails with
        // a ClassCastException at this point.
        return provideBlogSync((BlogApi) this.apiProvider.get(), (BlogDao) this.daoProvider.get(), (PicassoImageLoader) this.blogImageLoaderProvider.get(), (BlogPreferences) this.blogPreferencesProvider.get(), (LocalBroadcastManager) this.localBroadcastManagerProvider.get(), (RemoteConfig) this.remoteConfigProvider.get(), (PhoneLocaleProvider) this.phoneLocaleProvider.get());
    }
}
