/*
 * Supplies BlogPreferences to Dagger, built by BlogModule from an Android Context taken from the
 * single provider.
 */
package fi.velvotro.polarflow.data.blog_data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.data.blog_data.sharedpreferences.BlogPreferences;

import javax.inject.Provider;

public final class BlogModule_ProvideBlogPreferencesFactory implements Factory {
    private final Provider contextProvider;

    public BlogModule_ProvideBlogPreferencesFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static BlogModule_ProvideBlogPreferencesFactory create(Provider contextProvider) {
        return new BlogModule_ProvideBlogPreferencesFactory(contextProvider);
    }

    /**
     * Static so generated components and callers can build preferences from a Context without a
     * factory instance; a null from the module throws.
     */
    public static BlogPreferences provideBlogPreferences(Context context) {
        return (BlogPreferences) Preconditions.checkNotNullFromProvides(BlogModule.INSTANCE.provideBlogPreferences(context));
    }

    @Override
    public BlogPreferences get() {
        // Each call fetches the Context again and asks the module for preferences.
        return provideBlogPreferences((Context) this.contextProvider.get());
    }
}
