/*
 * Callback through which an AlertnessTrendsInfoDialog is handed back as a result.
 */
package fi.velvotro.polarflow.view.dialog;

public interface ResultListener {
    void onResult(AlertnessTrendsInfoDialog alertnessTrendsInfoDialog);
}
