/*
 * Supplies a BlogApi to Dagger by passing a Retrofit instance from its provider to
 * BlogModule.provideBlogApi. The explicit import makes BlogApi here the type in the data.blog
 * package, not the same-named interface in this package.
 */
package fi.velvotro.polarflow.data.blog_data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import fi.velvotro.polarflow.data.blog.BlogApi;

public final class BlogModule_ProvideBlogApiFactory implements Factory {
    private final Provider retrofitProvider;

    public BlogModule_ProvideBlogApiFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static BlogModule_ProvideBlogApiFactory create(Provider retrofitProvider) {
        return new BlogModule_ProvideBlogApiFactory(retrofitProvider);
    }

    /**
     * A null from the module makes Preconditions throw instead of injecting null.
     */
    public static BlogApi provideBlogApi(Retrofit retrofit) {
        return (BlogApi) Preconditions.checkNotNullFromProvides(BlogModule.INSTANCE.provideBlogApi(retrofit));
    }

    @Override
    public BlogApi get() {
        return provideBlogApi((Retrofit) this.retrofitProvider.get());
    }
}
