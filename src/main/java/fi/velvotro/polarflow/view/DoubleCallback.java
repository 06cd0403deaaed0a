package fi.velvotro.polarflow.view;

/**
 * Callback interface for notifying double updates
 */
public interface DoubleCallback {
    void accept(double selectedValue);
}
