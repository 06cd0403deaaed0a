/*
 * Builds BillingClientHelper instances for Dagger from five providers. get() pulls one value from
 * each provider, casts it to the expected type and hands it to the static newInstance, which calls
 * the constructor directly. Callers outside Dagger can use create() to wrap providers, or
 * newInstance() to build from ready values. The provider fields are raw types, so a provider
 * yielding the wrong type fails with a ClassCastException at get() time, not at construction.
 */
package fi.velvotro.polarflow.data.billing;

import android.content.Context;

import dagger.internal.Factory;

import app.dispatch.DispatcherSet;

import fi.velvotro.polarflow.core.sync.executedsyncs.ExecutedSyncsContainer;
import fi.velvotro.polarflow.data.userentitlement.UserEntitlementRepository;
import fi.velvotro.polarflow.data.userentitlement.UserEntitlementUtils;

import javax.inject.Provider;

public final class BillingClientHelper_Factory implements Factory {
    private final Provider contextProvider;
    private final Provider dispatcherProvider;
    private final Provider executedSyncsContainerProvider;
    private final Provider userEntitlementRepositoryProvider;
    private final Provider userEntitlementUtilsProvider;

    /**
     * Fields are declared alphabetically but assigned in constructor order, which is also the
     * argument order create() and newInstance() use: context, entitlement repository, entitlement
     * utils, executed-syncs container, dispatcher.
     */
    public BillingClientHelper_Factory(Provider contextProvider, Provider userEntitlementRepositoryProvider, Provider userEntitlementUtilsProvider, Provider executedSyncsContainerProvider, Provider dispatcherProvider) {
        this.contextProvider = contextProvider;
        this.userEntitlementRepositoryProvider = userEntitlementRepositoryProvider;
        this.userEntitlementUtilsProvider = userEntitlementUtilsProvider;
        this.executedSyncsContainerProvider = executedSyncsContainerProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static BillingClientHelper_Factory create(Provider contextProvider, Provider userEntitlementRepositoryProvider, Provider userEntitlementUtilsProvider, Provider executedSyncsContainerProvider, Provider dispatcherProvider) {
        return new BillingClientHelper_Factory(contextProvider, userEntitlementRepositoryProvider, userEntitlementUtilsProvider, executedSyncsContainerProvider, dispatcherProvider);
    }

    /**
     * The last parameter is named dispatcherProvider but is a DispatcherSet value, not a Provider.
     */
    public static BillingClientHelper newInstance(Context context, UserEntitlementRepository userEntitlementRepository, UserEntitlementUtils userEntitlementUtils, ExecutedSyncsContainer executedSyncsContainer, DispatcherSet dispatcherProvider) {
        return new BillingClientHelper(context, userEntitlementRepository, userEntitlementUtils, executedSyncsContainer, dispatcherProvider);
    }

    @Override
    public BillingClientHelper get() {
        // Every call asks each of the five providers for a value again, in constructor order, so
        // what is shared between calls depends on how those providers are bound.
        return newInstance((Context) this.contextProvider.get(), (UserEntitlementRepository) this.userEntitlementRepositoryProvider.get(), (UserEntitlementUtils) this.userEntitlementUtilsProvider.get(), (ExecutedSyncsContainer) this.executedSyncsContainerProvider.get(), (DispatcherSet) this.dispatcherProvider.get());
    }
}
