/*
 * Dagger factory that builds the entitlement utilities from a single ComponentProvider, taken from
 * the field named buildConfigProvider. Each get call constructs a new instance through
 * newInstance.
 */
package fi.velvotro.polarflow.data.userentitlement;

import fi.velvotro.polarflow.core.utils.ComponentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserEntitlementUtils_Factory implements Factory {
    /**
     * Whatever its name, get casts this provider's value to ComponentProvider, so it must supply
     * that type.
     */
    private final Provider buildConfigProvider;

    public UserEntitlementUtils_Factory(Provider buildConfigProvider) {
        this.buildConfigProvider = buildConfigProvider;
    }

    public static UserEntitlementUtils_Factory create(Provider buildConfigProvider) {
        return new UserEntitlementUtils_Factory(buildConfigProvider);
    }

    public static UserEntitlementUtils newInstance(ComponentProvider componentProvider) {
        return new UserEntitlementUtils(componentProvider);
    }

    @Override
    public UserEntitlementUtils get() {
        return newInstance((ComponentProvider) this.buildConfigProvider.get());
    }
}
