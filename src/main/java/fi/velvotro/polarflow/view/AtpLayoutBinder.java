/*
 * Hands an Analytics instance to an AtpAdvertisementLayout by assigning it straight to the
 * layout's analytics field.
 */
package fi.velvotro.polarflow.view;

import dagger.MembersInjector;

import fi.velvotro.polarflow.core.analytics.Analytics;

public abstract class AtpLayoutBinder implements MembersInjector {
    public static void setAnalytics(AtpAdvertisementLayout instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
