/*
 * Gives subclass activities a MultiSportListSelector. onCreate creates it, adds it as a lifecycle
 * observer and registers its receiver, and onDestroy tears it down. getSportListSelector returns
 * null before onCreate and after onDestroy.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import android.os.Bundle;

import fi.velvotro.polarflow.activity.BaseActivity;
import fi.velvotro.polarflow.util.MultiSportListSelector;
import fi.velvotro.polarflow.util.SportListSelector;

public abstract class TrainingAnalysisBaseActivity extends BaseActivity {
    private SportListSelector sportListSelector = null;

    public SportListSelector getSportListSelector() {
        return sportListSelector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sportListSelector = new MultiSportListSelector(this, false);
        getLifecycle().addObserver(sportListSelector);
        sportListSelector.registerReceiver();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before clearing the field and before super.onDestroy, which pairs with the
        // registerReceiver call in onCreate.
        sportListSelector.unregisterReceiver();
        sportListSelector = null;
        super.onDestroy();
    }

    @Override
    protected boolean shouldShowToolBar() {
        return true;
    }
}
