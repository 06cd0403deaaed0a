/*
 * Wires the sport profile settings dialog by binding the dialog layout, the title, the remove row
 * and the trashcan icon to fields. Clicks on the dialog layout, the remove row and the edit row
 * all go to the single target.onClick, which must tell them apart by the clicked view. The three
 * clickable views are also kept in this binding so unbind can detach their listeners. The edit row
 * is held only here, not on the dialog.
 */
package fi.velvotro.polarflow.activity.main.sportprofile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class SportProfileSettingsDialog_ViewBinding implements Unbinder {
    private SportProfileSettingsDialog target;

    /**
     * Kept so unbind can remove each listener from the exact view it was attached to, even after
     * the dialog's own field is cleared.
     */
    private View dialogLayoutView;
    private View removeLayoutView;
    private View editLayoutView;

    public SportProfileSettingsDialog_ViewBinding(SportProfileSettingsDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public SportProfileSettingsDialog_ViewBinding(SportProfileSettingsDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.sport_profile_settings_dialog_layout, "field 'vDialog' and method 'onClick'");
        target.vDialog = view;
        dialogLayoutView = view;
        // The debouncing listener drops a click that arrives while a previous one is still being
        // handled, so a quick double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.twTitle = Utils.findRequiredViewAsType(source, R.id.sport_profile_title, "field 'twTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_sport_profile_remove, "field 'vRemove' and method 'onClick'");
        target.vRemove = view;
        removeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.vTrashcan = Utils.findRequiredView(source, R.id.sport_profile_trashcan_icon, "field 'vTrashcan'");
        // The edit row has no field on the dialog; only its click is used.
        view = Utils.findRequiredView(source, R.id.layout_sport_profile_edit, "method 'onClick'");
        editLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SportProfileSettingsDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vDialog = null;
        target.twTitle = null;
        target.vRemove = null;
        target.vTrashcan = null;

        // Each anonymous listener captures the target, so removing them stops the views from
        // keeping the dialog reachable.
        dialogLayoutView.setOnClickListener(null);
        dialogLayoutView = null;
        removeLayoutView.setOnClickListener(null);
        removeLayoutView = null;
        editLayoutView.setOnClickListener(null);
        editLayoutView = null;
    }
}
