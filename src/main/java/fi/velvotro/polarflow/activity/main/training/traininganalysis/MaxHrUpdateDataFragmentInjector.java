package fi.velvotro.polarflow.activity.main.training.traininganalysis;

/**
 * Injector of MaxHrUpdateDataFragment: MaxHrUpdateDataFragmentBase casts the generated component to
 * it and hands it the fragment; the app graph then sets the fragment's fields.
 */
public interface MaxHrUpdateDataFragmentInjector {
    void visitMaxHrUpdateDataFragment(MaxHrUpdateDataFragment fragment);
}
