package fi.velvotro.polarflow.activity.main.training.traininganalysis;

/**
 * Injector of WalkingTestUpdateDataFragment: InjectableFragmentBase casts the generated component to
 * it and hands it the fragment; the app graph then sets the fragment's fields (UserDataInjector's setters).
 */
public interface WalkingTestUpdateDataFragmentInjector {
    void visitUserData(WalkingTestUpdateDataFragment fragment);
}
