/*
 * Binds the how-to-sync screen to its layout with Butter Knife. The constructor fills four fields
 * of the target and routes clicks on the sync support link to onSyncSupportClick. Unbind clears
 * those fields and removes that listener, and may run only once.
 */
package fi.velvotro.polarflow.activity.main.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R.ViewIds;

public class HowToSyncSettingsActivity_ViewBinding implements Unbinder {
    private HowToSyncSettingsActivity target;

    /**
     * The only clickable view here; kept so unbind can remove its listener.
     */
    private View syncSupportView;

    public HowToSyncSettingsActivity_ViewBinding(final HowToSyncSettingsActivity target,
            View source) {
        this.target = target;

        View view;
        // A missing view reports both the field and the handler in its exception message.
        view = Utils.findRequiredView(source, ViewIds.link_to_sync_support,
                "field 'syncSupport' and method 'onSyncSupportClick'");
        target.syncSupport = Utils.castView(view, ViewIds.link_to_sync_support,
                "field 'syncSupport'", TextView.class);
        syncSupportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSyncSupportClick();
            }
        });
        target.howToSync = Utils
                .findRequiredViewAsType(source, ViewIds.howtosync_text,
                        "field 'howToSync'", TextView.class);
        target.deviceImage = Utils
                .findRequiredViewAsType(source, ViewIds.howtosync_device_image,
                        "field 'deviceImage'", ImageView.class);
        target.deviceName = Utils
                .findRequiredViewAsType(source, ViewIds.howtosync_device_name,
                        "field 'deviceName'", TextView.class);
    }

    @Override
    public void unbind() {
        HowToSyncSettingsActivity target = this.target;
        // A second unbind throws because the first one nulls target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.syncSupport = null;
        target.howToSync = null;
        target.deviceImage = null;
        target.deviceName = null;

        // The listener captures the activity, so it is removed to release the activity from the
        // view.
        syncSupportView.setOnClickListener(null);
        syncSupportView = null;
    }
}
