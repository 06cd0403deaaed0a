/*
 * Base for training analysis screens that owns a SportListSelector for the activity's lifetime.
 * onCreate builds a SportsListLoader, adds it as a lifecycle observer and registers its receiver.
 * onDestroy unregisters it and then clears the field, so getHelper returns null before onCreate
 * and after onDestroy.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import android.os.Bundle;

import fi.velvotro.polarflow.activity.BaseActivity;
import fi.velvotro.polarflow.util.SportListSelector;
import fi.velvotro.polarflow.util.SportsListLoader;

public abstract class BaseTrainingAnalysisActivity extends BaseActivity
{
    private SportListSelector helper = null;

    public SportListSelector getHelper()
    {
        return this.helper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        helper = new SportsListLoader(this, false);
        getLifecycle().addObserver(helper);
        helper.registerReceiver();
    }

    @Override
    protected void onDestroy()
    {
        helper.unregisterReceiver();
        helper = null;
        super.onDestroy();
    }

    @Override
    protected boolean shouldShowToolBar()
    {
        return true;
    }
}
