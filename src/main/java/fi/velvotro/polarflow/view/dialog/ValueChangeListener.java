/*
 * Callback for a changed numeric value, with a flag saying whether the user caused it.
 */
package fi.velvotro.polarflow.view.dialog;

public interface ValueChangeListener {
    void onValueChanged(double value, boolean fromUser);
}
