/*
 * Looks up nine views of the basics section inside a source view and stores them in the layout's
 * fields, then connects three of those text views to click handlers on the layout. Each lookup
 * throws if the id is missing or the view has the wrong type, so construction either binds every
 * field or stops partway. unbind reverses the work by nulling the fields and detaching the three
 * listeners, and it may run only once per binding.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.DiscreteSeekBarLayout;
import fi.velvotro.polarflow.view.SegmentedSelector;

public class BasicsLayout_ViewBinding implements Unbinder {
    /**
     * Layout whose fields are filled here; unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private BasicsLayout target;

    /**
     * Views that received click listeners, kept here so unbind can still remove the listeners
     * after the layout's own fields have been nulled.
     */
    private View autoLapValueClickView;
    private View reminderValueClickView;
    private View remindMessageClickView;

    public BasicsLayout_ViewBinding(BasicsLayout target) {
        // The layout itself is the View searched, so every id below must be found within the
        // layout's own subtree.
        this(target, target);
    }

    public BasicsLayout_ViewBinding(final BasicsLayout layout, View source) {
        this.target = layout;
        // The quoted description is used only in the exception message thrown when the id is
        // absent or the view is not a SwitchLayout.
        layout.mBasicsAutoLapSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.basics_automatic_lap_switch, "field 'mBasicsAutoLapSwitch'", SwitchLayout.class);
        // Found as a plain View first because the same view is both stored as a TextView and given
        // a listener; the cast follows with its own error text.
        View view = Utils.findRequiredView(source, R.ViewIds.basics_view_edit_auto_lap_value, "field 'mBasicsAutoLapValueView' and method 'OnSetLapValueClick'");
        layout.mBasicsAutoLapValueView = Utils.castView(view, R.ViewIds.basics_view_edit_auto_lap_value, "field 'mBasicsAutoLapValueView'", TextView.class);
        autoLapValueClickView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // previous one, so a quick double tap runs OnSetLapValueClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                layout.OnSetLapValueClick();
            }
        });
        layout.mBasicsAutoLapSelector = Utils.findRequiredViewAsType(source, R.ViewIds.basics_auto_lap_selector, "field 'mBasicsAutoLapSelector'", SegmentedSelector.class);
        layout.mBasicsTrainingReminderSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.basics_training_reminder_switch, "field 'mBasicsTrainingReminderSwitch'", SwitchLayout.class);
        // Reuses the local variable; the previous view is already saved in autoLapValueClickView,
        // so overwriting it loses nothing.
        view = Utils.findRequiredView(source, R.ViewIds.basics_view_edit_reminder_value, "field 'mBasicsTrainingReminderValueView' and method 'OnSetReminderValueClick'");
        layout.mBasicsTrainingReminderValueView = Utils.castView(view, R.ViewIds.basics_view_edit_reminder_value, "field 'mBasicsTrainingReminderValueView'", TextView.class);
        reminderValueClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                layout.OnSetReminderValueClick();
            }
        });
        layout.mBasicsTrainingReminderSelector = Utils.findRequiredViewAsType(source, R.ViewIds.basics_reminder_selector, "field 'mBasicsTrainingReminderSelector'", SegmentedSelector.class);
        view = Utils.findRequiredView(source, R.ViewIds.basics_view_edit_remind_message, "field 'mBasicsRemindMessageView' and method 'onSetReminderMessageClick'");
        layout.mBasicsRemindMessageView = Utils.castView(view, R.ViewIds.basics_view_edit_remind_message, "field 'mBasicsRemindMessageView'", TextView.class);
        remindMessageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Unlike the other two handlers, this one receives the clicked view as an
                // argument.
                layout.onSetReminderMessageClick(clickedView);
            }
        });
        layout.mBasicsTrainingSoundsTitle = Utils.findRequiredViewAsType(source, R.ViewIds.basics_view_training_sounds_title, "field 'mBasicsTrainingSoundsTitle'", TextView.class);
        layout.mBasicsTrainingSoundsLayout = Utils.findRequiredViewAsType(source, R.ViewIds.basics_view_training_sounds_seek_bar, "field 'mBasicsTrainingSoundsLayout'", DiscreteSeekBarLayout.class);
    }

    @Override
    public void unbind() {
        BasicsLayout target = this.target;
        // A second unbind finds target null and fails instead of acting on state that is already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBasicsAutoLapSwitch = null;
        target.mBasicsAutoLapValueView = null;
        target.mBasicsAutoLapSelector = null;
        target.mBasicsTrainingReminderSwitch = null;
        target.mBasicsTrainingReminderValueView = null;
        target.mBasicsTrainingReminderSelector = null;
        target.mBasicsRemindMessageView = null;
        target.mBasicsTrainingSoundsTitle = null;
        target.mBasicsTrainingSoundsLayout = null;

        // Listeners are removed through the saved references because the layout fields pointing to
        // these same views were nulled above.
        autoLapValueClickView.setOnClickListener(null);
        autoLapValueClickView = null;
        reminderValueClickView.setOnClickListener(null);
        reminderValueClickView = null;
        remindMessageClickView.setOnClickListener(null);
        remindMessageClickView = null;
    }
}
