/*
 * Base for setting-edit activities. It reads the selected sport-profile index from the launching
 * intent and hands it back in a result intent under the same extra key.
 */
package fi.velvotro.polarflow.activity.main.sportprofile;

import android.content.Intent;
import android.os.Bundle;

import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;

public abstract class EditSettingBaseActivity extends Hilt_EditSettingBaseActivity {
    public PhysicalInformationCoroutineJavaAdapter mUserPhysicalInformationRepositoryAdapter;
    /**
     * Defaults to -1. The default stays when there is no intent or the extra is absent, and
     * getResultIntent then reports -1.
     */
    private int mSelectedSportProfile = -1;

    protected Intent getResultIntent() {
        Intent intent = new Intent();
        intent.putExtra("fi.velvotro.polarflow.activity.main.sportprofile.EXTRA_SELECTED_PROFILE", this.mSelectedSportProfile);
        return intent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        this.mSelectedSportProfile = intent.getIntExtra("fi.velvotro.polarflow.activity.main.sportprofile.EXTRA_SELECTED_PROFILE", -1);
    }
}
