/*
 * Binds one training zones layout: eighteen of its fields receive views found under the layout,
 * and five info glyphs get debounced click listeners that call back into it. The FTP, MAP and MAS
 * glyphs share one handler that receives the clicked view, while the zone lock and zone limits
 * glyphs each have their own handler. The glyph views are held here, not in the target, only so
 * that unbind can detach their listeners. Unbind nulls every bound field, removes the listeners
 * and may run only once.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingzones;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sportprofile.view.SwitchLayout;

public class TrainingZonesLayout_ViewBinding implements Unbinder {
    private TrainingZonesLayout target;

    /**
     * Kept only to clear listeners in unbind; the target has no field for these glyphs.
     */
    private View viewMapInfoGlyph;
    private View viewZoneLockInfoGlyph;
    private View viewFtpInfoGlyph;
    private View viewMasInfoGlyph;
    private View viewZoneInfoGlyph;

    public TrainingZonesLayout_ViewBinding(TrainingZonesLayout target) {
        // The layout is its own search root, so its children must already be inflated when this
        // constructor runs.
        this(target, target);
    }

    /**
     * target is final because the anonymous click listeners below capture it.
     */
    public TrainingZonesLayout_ViewBinding(final TrainingZonesLayout target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing or the view has another
        // class, and the quoted text names the field in that message.
        target.mZoneLimitsHeader = Utils.findRequiredViewAsType(source, R.id.training_zones_limits_header, "field 'mZoneLimitsHeader'", TextView.class);
        target.mFreeZonesSwitch = Utils.findRequiredViewAsType(source, R.id.training_zones_custom_switch, "field 'mFreeZonesSwitch'", SwitchLayout.class);
        target.mHrVisibilitySwitch = Utils.findRequiredViewAsType(source, R.id.training_zones_hr_visible_switch, "field 'mHrVisibilitySwitch'", SwitchLayout.class);
        target.mZoneLockSwitch = Utils.findRequiredViewAsType(source, R.id.training_zones_zone_lock_switch, "field 'mZoneLockSwitch'", SwitchLayout.class);
        target.mZoneLockAlwaysOnLayout = Utils.findRequiredViewAsType(source, R.id.training_zones_zone_lock_always_on_layout, "field 'mZoneLockAlwaysOnLayout'", RelativeLayout.class);
        target.mZoneLimits = Utils.findRequiredViewAsType(source, R.id.training_zones_limits_table, "field 'mZoneLimits'", ZoneLimitsLayout.class);
        // Fetched as a plain View with no class check, unlike the typed lookups around it.
        target.mFtpHeaderLayout = Utils.findRequiredView(source, R.id.training_zones_ftp_header_layout, "field 'mFtpHeaderLayout'");
        target.mFtpInvalidHeader = Utils.findRequiredViewAsType(source, R.id.training_zones_ftp_invalid, "field 'mFtpInvalidHeader'", TextView.class);
        target.mFtpValueLayout = Utils.findRequiredView(source, R.id.training_zones_ftp_value_layout, "field 'mFtpValueLayout'");
        target.mFtpValue = Utils.findRequiredViewAsType(source, R.id.training_zones_ftp_value, "field 'mFtpValue'", EditText.class);
        target.mMapHeaderLayout = Utils.findRequiredView(source, R.id.training_zones_map_header_layout, "field 'mMapHeaderLayout'");
        target.mMapInvalidHeader = Utils.findRequiredViewAsType(source, R.id.training_zones_map_invalid, "field 'mMapInvalidHeader'", TextView.class);
        target.mMapValueLayout = Utils.findRequiredView(source, R.id.training_zones_map_value_layout, "field 'mMapValueLayout'");
        target.mMapValue = Utils.findRequiredViewAsType(source, R.id.training_zones_map_value, "field 'mMapValue'", EditText.class);
        target.mMasParentLayout = Utils.findRequiredView(source, R.id.full_mas_layout, "field 'mMasParentLayout'");
        target.mMasInvalidHeader = Utils.findRequiredViewAsType(source, R.id.training_zones_mas_invalid, "field 'mMasInvalidHeader'", TextView.class);
        target.mMasValue = Utils.findRequiredViewAsType(source, R.id.training_zones_mas_value, "field 'mMasValue'", EditText.class);
        target.mMasUnit = Utils.findRequiredViewAsType(source, R.id.training_zones_mas_unit, "field 'mMasUnit'", TextView.class);
        // The description names the handler method rather than a field, so a missing glyph is
        // reported against the click handler.
        viewZoneLockInfoGlyph = Utils.findRequiredView(source, R.id.training_zones_zone_lock_info_glyph, "method 'onZoneLockInfoClicked'");
        // The debouncing listener ignores a second click that arrives before the first one's
        // posted re-enable has run, so a quick double tap calls the handler once.
        viewZoneLockInfoGlyph.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onZoneLockInfoClicked();
            }
        });
        viewZoneInfoGlyph = Utils.findRequiredView(source, R.id.training_zones_limits_info_glyph, "method 'onZoneInfoClicked'");
        viewZoneInfoGlyph.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onZoneInfoClicked();
            }
        });
        // FTP, MAP and MAS glyphs all reach the same method; the clicked view passed in is the
        // only thing that tells them apart.
        viewFtpInfoGlyph = Utils.findRequiredView(source, R.id.training_zones_ftp_info_glyph, "method 'onInfoGlyphClicked'");
        viewFtpInfoGlyph.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onInfoGlyphClicked(clickedView);
            }
        });
        viewMapInfoGlyph = Utils.findRequiredView(source, R.id.training_zones_map_info_glyph, "method 'onInfoGlyphClicked'");
        viewMapInfoGlyph.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onInfoGlyphClicked(clickedView);
            }
        });
        viewMasInfoGlyph = Utils.findRequiredView(source, R.id.training_zones_mas_info_glyph, "method 'onInfoGlyphClicked'");
        viewMasInfoGlyph.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onInfoGlyphClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        TrainingZonesLayout target = this.target;
        // A second unbind throws because target was already cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the layout's references to its child views, so no view is used
        // through this layout after unbind.
        target.mZoneLimitsHeader = null;
        target.mFreeZonesSwitch = null;
        target.mHrVisibilitySwitch = null;
        target.mZoneLockSwitch = null;
        target.mZoneLockAlwaysOnLayout = null;
        target.mZoneLimits = null;
        target.mFtpHeaderLayout = null;
        target.mFtpInvalidHeader = null;
        target.mFtpValueLayout = null;
        target.mFtpValue = null;
        target.mMapHeaderLayout = null;
        target.mMapInvalidHeader = null;
        target.mMapValueLayout = null;
        target.mMapValue = null;
        target.mMasParentLayout = null;
        target.mMasInvalidHeader = null;
        target.mMasValue = null;
        target.mMasUnit = null;

        // Listeners are removed because each one captures target; the order differs from binding
        // order, but every glyph is handled independently.
        viewMapInfoGlyph.setOnClickListener(null);
        viewMapInfoGlyph = null;
        viewZoneLockInfoGlyph.setOnClickListener(null);
        viewZoneLockInfoGlyph = null;
        viewFtpInfoGlyph.setOnClickListener(null);
        viewFtpInfoGlyph = null;
        viewMasInfoGlyph.setOnClickListener(null);
        viewMasInfoGlyph = null;
        viewZoneInfoGlyph.setOnClickListener(null);
        viewZoneInfoGlyph = null;
    }
}
