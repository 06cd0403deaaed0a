/*
 * Binds a zone limit row's two value views and its separator, each one both a field of the row and
 * a click target. All three listeners call the same no-argument handler, so a tap on any of them
 * has the same effect and the handler cannot tell which was tapped. The three View fields keep the
 * clicked views so unbind can remove their listeners after nulling the target's fields.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingzones;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class ZoneLimitsValueLayout_ViewBinding implements Unbinder {
    private ZoneLimitsValueLayout target;

    private View viewValue1;
    private View viewValue2;
    private View viewSeparator;

    public ZoneLimitsValueLayout_ViewBinding(ZoneLimitsValueLayout target) {
        this(target, target);
    }

    public ZoneLimitsValueLayout_ViewBinding(final ZoneLimitsValueLayout target, View source) {
        this.target = target;

        // One local is reused for each of the three views, so every view is looked up once and
        // then serves both as the cast field and as the click target.
        View view;
        view = Utils.findRequiredView(source, R.id.zone_limits_value_1, "field 'mValue1' and method 'onZoneLimitClicked'");
        // castView throws if the found view is not of the requested class, naming the field in the
        // message.
        target.mValue1 = Utils.castView(view, R.id.zone_limits_value_1, "field 'mValue1'", TextView.class);
        viewValue1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onZoneLimitClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.zone_limits_value_2, "field 'mValue2' and method 'onZoneLimitClicked'");
        // mValue2 must be an EditText in the layout, while the first value and the separator only
        // need to be TextViews.
        target.mValue2 = Utils.castView(view, R.id.zone_limits_value_2, "field 'mValue2'", EditText.class);
        viewValue2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onZoneLimitClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.zone_limits_separator, "field 'mSeparator' and method 'onZoneLimitClicked'");
        target.mSeparator = Utils.castView(view, R.id.zone_limits_separator, "field 'mSeparator'", TextView.class);
        viewSeparator = view;
        // The separator routes to the same handler as the values, so a tap between the two numbers
        // counts as a tap on the limit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onZoneLimitClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ZoneLimitsValueLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared here, so a second unbind throws at the check above.
        this.target = null;

        target.mValue1 = null;
        target.mValue2 = null;
        target.mSeparator = null;

        // Each listener captures target, so all three are detached as well as nulled.
        viewValue1.setOnClickListener(null);
        viewValue1 = null;
        viewValue2.setOnClickListener(null);
        viewValue2 = null;
        viewSeparator.setOnClickListener(null);
        viewSeparator = null;
    }
}
