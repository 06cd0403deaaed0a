/*
 * Declares one callback that receives a TrainingStartTabFragment for dependency injection.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

// 为 TrainingStartTabFragment 注入依赖的入口。
public interface TrainingDiaryAnalyticsInjector {
    void injectTrainingDiaryFragment(TrainingStartTabFragment trainingStartTabFragment);
}
