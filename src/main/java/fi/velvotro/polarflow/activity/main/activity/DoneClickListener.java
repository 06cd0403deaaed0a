/*
 * Reads the two picker columns when Done is tapped, reports their sum to the dialog's listener
 * with the unit flag, and closes the dialog.
 */
package fi.velvotro.polarflow.activity.main.activity;

import android.view.View;

class DoneClickListener implements View.OnClickListener
{
    final WeightSelectDialog dialog;

    DoneClickListener(WeightSelectDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        // The chosen row sits two below the first visible one, matching the minus two used when
        // the lists are positioned; for example, first visible kg row 68 with a fraction of 0.5
        // reports 70.5.
        float kgs = (float) (dialog.kgAdapter.getItem(dialog.kgList.getFirstVisiblePosition() + 2));
        double grams = dialog.gAdapter.getItem(dialog.gList.getFirstVisiblePosition() + 2);
        float value = (float) (kgs + grams);
        dialog.listener.onWeightSelected(value, dialog.isImperial);
        dialog.cancel();
    }
}
