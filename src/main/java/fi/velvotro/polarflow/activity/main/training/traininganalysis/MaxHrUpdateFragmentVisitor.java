package fi.velvotro.polarflow.activity.main.training.traininganalysis;

/**
 * Callback for code that reacts to a MaxHrUpdateDataFragment; one method, called with the fragment
 * itself.
 */
public interface MaxHrUpdateFragmentVisitor {
    void visitMaxHrUpdateDataFragment(MaxHrUpdateDataFragment fragment);
}
