/*
 * Wires the nine @BindView fields of NightlyRechargeTipsInfoDialogLayout to views found under a
 * source view, and clears them on unbind. ButterKnife.bind creates this class after that layout
 * inflates. A layout that lacks any of these ids, or holds a different view type at one of them,
 * therefore fails during construction. unbind may run only once.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge.view;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class NightlyRechargeTipsInfoDialogLayout_ViewBinding implements Unbinder
{
    /**
     * Non-null while bound; unbind sets it to null.
     */
    private NightlyRechargeTipsInfoDialogLayout target;
    
    public NightlyRechargeTipsInfoDialogLayout_ViewBinding(NightlyRechargeTipsInfoDialogLayout target,
            View source) {
        this.target = target;
        
        // The glyph must be a PolarGlyphView, because setData calls setGlyph and setGlyphTextColor
        // on it.
        target.mTipsGlyph = Utils.findRequiredViewAsType(source, R.ViewIds.nightly_recharge_info_tips_glyph,
                "field 'mTipsGlyph'", PolarGlyphView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.ViewIds.nightly_recharge_info_tips_title,
                "field 'mTitle'", TextView.class);
        target.mText1 = Utils.findRequiredViewAsType(source,
                R.ViewIds.nightly_recharge_info_tips_param1_text, "field 'mText1'", TextView.class);
        target.mBulletText1 = Utils.findRequiredViewAsType(source,
                R.ViewIds.nightly_recharge_info_tips_bullet1_text, "field 'mBulletText1'", TextView.class);
        target.mBulletText2 = Utils.findRequiredViewAsType(source,
                R.ViewIds.nightly_recharge_info_tips_bullet2_text, "field 'mBulletText2'", TextView.class);
        target.mBulletText3 = Utils.findRequiredViewAsType(source,
                R.ViewIds.nightly_recharge_info_tips_bullet3_text, "field 'mBulletText3'", TextView.class);
        target.mBulletText4 = Utils.findRequiredViewAsType(source,
                R.ViewIds.nightly_recharge_info_tips_bullet4_text, "field 'mBulletText4'", TextView.class);
        target.mText2 = Utils.findRequiredViewAsType(source,
                R.ViewIds.nightly_recharge_info_tips_param2_text, "field 'mText2'", TextView.class);
        // The intro block is typed as a TableLayout; setData only toggles its visibility.
        target.mTipsIntroView = Utils.findRequiredViewAsType(source,
                R.ViewIds.nightly_recharge_info_tips_intro_tl, "field 'mTipsIntroView'", TableLayout.class);
    }
    
    @Override
    public void unbind() {
        NightlyRechargeTipsInfoDialogLayout target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        // Every bound field is reset, which releases the child views the layout was holding.
        target.mTipsGlyph = null;
        target.mTitle = null;
        target.mText1 = null;
        target.mBulletText1 = null;
        target.mBulletText2 = null;
        target.mBulletText3 = null;
        target.mBulletText4 = null;
        target.mText2 = null;
        target.mTipsIntroView = null;
    }
}
