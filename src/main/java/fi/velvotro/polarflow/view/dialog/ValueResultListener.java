/*
 * Callback that receives a ValueResult when one is produced.
 */
package fi.velvotro.polarflow.view.dialog;

public interface ValueResultListener {
    void onValueResult(ValueResult valueResult);
}
