package fi.velvotro.polarflow.activity.main.settings;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.dispatch.DispatcherSet;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.smartnotifications.SmartNotificationApp;
import fi.velvotro.polarflow.smartnotifications.SmartNotificationAppRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps whose notifications the phone passes on to the device as smart notifications, each with
 * a check box that blocks it, under a check box that blocks or allows them all. Every change is
 * written at once through BlockAppsViewModel; the list and the "all" box follow the stored state.
 */
public class BlockAppsActivity extends BlockAppsActivityBase {
    SmartNotificationAppRepository repository;
    DispatcherSet dispatcherProvider;

    private BlockAppsViewModel viewModel;
    private BlockAppsAdapter adapter;
    private CheckBox blockAllCheckBox;
    private final List<SmartNotificationApp> apps = new ArrayList<>();
    private final CompoundButton.OnCheckedChangeListener blockAllListener = (button, isChecked) -> viewModel.setAllAppsBlockedState(isChecked);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_apps);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new BlockAppsViewModel(repository, dispatcherProvider.io());
            }
        }).get(BlockAppsViewModel.class);

        adapter = new BlockAppsAdapter(this, R.layout.blocked_apps_list_item, apps, viewModel::setAppBlockedState);
        ListView listView = findViewById(R.id.block_apps_list);
        listView.setAdapter(adapter);
        blockAllCheckBox = findViewById(R.id.block_apps_all_check_box);
        blockAllCheckBox.setOnCheckedChangeListener(blockAllListener);

        viewModel.getAppList().observe(this, this::showApps);
        viewModel.isAllBlocked().observe(this, this::showAllBlocked);
    }

    @Override
    protected boolean shouldShowToolBar() {
        return true;
    }

    private void showApps(List<SmartNotificationApp> appList) {
        apps.clear();
        if (appList != null) {
            apps.addAll(appList);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The listener is off while the stored state is shown, so showing it writes nothing back.
     */
    private void showAllBlocked(Boolean allBlocked) {
        blockAllCheckBox.setOnCheckedChangeListener(null);
        blockAllCheckBox.setChecked(Boolean.TRUE.equals(allBlocked));
        blockAllCheckBox.setOnCheckedChangeListener(blockAllListener);
    }
}
