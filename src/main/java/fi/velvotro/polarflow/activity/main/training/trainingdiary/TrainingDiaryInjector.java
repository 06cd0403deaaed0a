/*
 * Declares one callback that takes a TrainingSessionFragment for injection.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

// 为 TrainingSessionFragment 注入依赖的入口。
public interface TrainingDiaryInjector {
    void injectTrainingDiary(TrainingSessionFragment trainingSessionFragment);
}
