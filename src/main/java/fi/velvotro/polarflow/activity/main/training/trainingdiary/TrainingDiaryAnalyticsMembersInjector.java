/*
 * Provides one static helper that writes a supplied Analytics instance straight into a
 * TrainingStartTabFragment's analytics field, replacing any earlier value.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import dagger.MembersInjector;

import fi.velvotro.polarflow.core.analytics.Analytics;

// 为 TrainingStartTabFragment 的 Analytics 字段赋值。
public abstract class TrainingDiaryAnalyticsMembersInjector implements MembersInjector {
    public static void injectAnalytics(TrainingStartTabFragment trainingStartTabFragment, Analytics analytics) {
        trainingStartTabFragment.analytics = analytics;
    }
}
