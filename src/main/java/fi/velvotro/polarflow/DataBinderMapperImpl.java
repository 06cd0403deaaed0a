package fi.velvotro.polarflow;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.binding.AtpSetUpBinding;
import app.binding.FitnessTestRecordingBinding3;
import app.binding.FitnessTestRecordingBindingImpl;
import app.binding.PhasedTrainingSessionTargetBindingImpl;
import app.binding.PhasedTrainingSessionTargetBindingImpl2;
import app.binding.SleepBarBinding;
import app.binding.SleepEditBindingImpl;
import app.binding.SleepEditBindingImpl2;
import app.binding.SummaryCardDataBinding;

/**
 * Maps each data-binding layout to its binding class, in the form the data-binding compiler generates:
 * the root of each layout carries the tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int[] LAYOUTS = {
            R.layout.binding_base_view_data_binding,
            R.layout.fitness_test_recording,
            R.layout.fitness_test_recording_binding2_layout,
            R.layout.phased_training_session_target_binding_view_data_binding,
            R.layout.phased_training_session_target_binding2_view_data_binding,
            R.layout.sleep_edit,
            R.layout.sleep_edit_binding_view_data_binding,
            R.layout.sleepedit_layout,
            R.layout.summary_card_binding_layout,
    };

    private static final String[] NAMES = {
            "binding_base_view_data_binding",
            "fitness_test_recording",
            "fitness_test_recording_binding2_layout",
            "phased_training_session_target_binding_view_data_binding",
            "phased_training_session_target_binding2_view_data_binding",
            "sleep_edit",
            "sleep_edit_binding_view_data_binding",
            "sleepedit_layout",
            "summary_card_binding_layout",
    };

    private static final SparseArray<String> BR_KEYS = new SparseArray<>();

    static {
        BR_KEYS.put(0, "_all");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int index = indexOf(layoutId);
        if (index < 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!("layout/" + NAMES[index] + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + NAMES[index] + " is invalid. Received: " + tag);
        }
        switch (index) {
            case 0: return new AtpSetUpBinding(component, view);
            case 1: return new FitnessTestRecordingBindingImpl(component, view);
            case 2: return new FitnessTestRecordingBinding3(component, view);
            case 3: return new PhasedTrainingSessionTargetBindingImpl(component, view);
            case 4: return new PhasedTrainingSessionTargetBindingImpl2(component, view);
            case 5: return new SleepEditBindingImpl2(component, view);
            case 6: return new SleepEditBindingImpl(component, view);
            case 7: return new SleepBarBinding(component, view);
            default: return new SummaryCardDataBinding(component, view);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0 || indexOf(layoutId) < 0) {
            return null;
        }
        // None of the app's data-binding layouts has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        String name = tag.substring("layout/".length(), tag.length() - 2);
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return LAYOUTS[i];
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BR_KEYS.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static int indexOf(int layoutId) {
        for (int i = 0; i < LAYOUTS.length; i++) {
            if (LAYOUTS[i] == layoutId) {
                return i;
            }
        }
        return -1;
    }
}
