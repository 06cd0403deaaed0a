/*
 * Builds UserProfileSync for Dagger from an Android Context and a UserProfileRepository. get
 * resolves both providers on each call and forwards them to newInstance, which invokes the
 * constructor directly. create only stores the two providers and resolves nothing until get runs.
 */
package fi.velvotro.polarflow.data.userprofile.sync;

import android.content.Context;

import fi.velvotro.polarflow.data.userprofile.UserProfileRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserProfileSync_Factory implements Factory {
    private final Provider contextProvider;
    private final Provider userProfileRepositoryProvider;

    public UserProfileSync_Factory(Provider contextProvider, Provider userProfileRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    }

    public static UserProfileSync_Factory create(Provider contextProvider, Provider userProfileRepositoryProvider) {
        return new UserProfileSync_Factory(contextProvider, userProfileRepositoryProvider);
    }

    public static UserProfileSync newInstance(Context context, UserProfileRepository userProfileRepository) {
        return new UserProfileSync(context, userProfileRepository);
    }

    @Override
    public UserProfileSync get() {
        // Context is resolved before the repository, and the constructor expects them in that
        // order.
        return newInstance((Context) this.contextProvider.get(), (UserProfileRepository) this.userProfileRepositoryProvider.get());
    }
}
