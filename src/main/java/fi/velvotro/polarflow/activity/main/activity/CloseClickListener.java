/*
 * Cancels the weight picker dialog when its close area is tapped, so no weight reaches the
 * listener.
 */
package fi.velvotro.polarflow.activity.main.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
    final WeightSelectDialog dialog;

    CloseClickListener(WeightSelectDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.cancel();
    }
}
