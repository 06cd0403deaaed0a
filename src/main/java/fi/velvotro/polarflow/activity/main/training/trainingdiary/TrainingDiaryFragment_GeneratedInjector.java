package fi.velvotro.polarflow.activity.main.training.trainingdiary;

/**
 * Injector of TrainingDiaryFragment: its Hilt base casts the generated component to it and hands it
 * the fragment; the app graph then sets the fragment's fields (TrainingDiaryFragmentInjector's setters).
 */
public interface TrainingDiaryFragment_GeneratedInjector {
    void bindTo(TrainingDiaryFragment fragment);
}
