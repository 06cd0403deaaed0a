/*
 * Handles spinner selections for ProfileActivity's training background. Each selection marks the
 * row in the radio adapter and stores the position on the activity. Only when the scaled-up value
 * differs from the stored one is it written and the profile flagged for sync and upload.
 */
package fi.velvotro.polarflow.activity.main.settings;

import android.view.View;
import android.widget.AdapterView;

import fi.velvotro.polarflow.util.RadioListAdapter;

class TrainingBackgroundListener implements AdapterView.OnItemSelectedListener {
    final ProfileActivity activity;
    final RadioListAdapter adapter;

    TrainingBackgroundListener(ProfileActivity activity, RadioListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Comparing before writing keeps a selection that matches the stored value, such as the
        // initial one, from marking the profile dirty.
        this.adapter.setSelectedPosition(position);
        this.activity.trainingBackground = position;
        final int trainingBackground = this.activity.viewModel.scaleUp(this.activity.trainingBackground);
        if (trainingBackground != this.activity.physicalInformation.getPhysicalInformation().getTrainingBackground()) {
            this.activity.physicalInformation.getPhysicalInformation().setTrainingBackground(trainingBackground);
            this.activity.markUserSyncNeeded();
            this.activity.physicalInfoChanged = true;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
