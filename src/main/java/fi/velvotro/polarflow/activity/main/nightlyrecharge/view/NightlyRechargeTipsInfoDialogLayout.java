/*
 * A scrolling dialog body that inflates a tips layout, binds its views, and fills them from a
 * TipsData record. setData treats any resource id of 0 as absent and hides that view, and prefixes
 * each bullet text with a bullet character. It also tints the glyph by comparing its string
 * resource id against three known glyphs. The constructor inflates and binds, and setData comes
 * after it. Each branch sets visibility, so calling setData again with different data leaves no
 * stale views visible.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class NightlyRechargeTipsInfoDialogLayout extends ScrollView
{
    /**
     * Log tag for the message setData writes when it meets a glyph it does not recognise.
     */
    private static final String TAG = "NightlyRechargeTipsInfoDialogLayout";
    
    @BindView(R.ViewIds.nightly_recharge_info_tips_param1_text)
    TextView mText1;
    
    @BindView(R.ViewIds.nightly_recharge_info_tips_glyph)
    PolarGlyphView mTipsGlyph;
    
    @BindView(R.ViewIds.nightly_recharge_info_tips_title)
    TextView mTitle;
    
    @BindView(R.ViewIds.nightly_recharge_info_tips_param2_text)
    TextView mText2;
    
    @BindView(R.ViewIds.nightly_recharge_info_tips_bullet1_text)
    TextView mBulletText1;
    
    @BindView(R.ViewIds.nightly_recharge_info_tips_bullet2_text)
    TextView mBulletText2;
    
    @BindView(R.ViewIds.nightly_recharge_info_tips_bullet3_text)
    TextView mBulletText3;
    
    @BindView(R.ViewIds.nightly_recharge_info_tips_bullet4_text)
    TextView mBulletText4;
    
    @BindView(R.ViewIds.nightly_recharge_info_tips_intro_tl)
    TableLayout mTipsIntroView;
    
    /**
     * Holder of string resource ids and one flag; any id left at 0 hides its view. glyphRes also
     * decides the glyph color in setData.
     */
    public static class TipsData
    {
        public int glyphRes;
        public int titleRes;
        public int text1Res;
        public int bullet1Res;
        public int bullet2Res;
        public int bullet3Res;
        public int bullet4Res;
        public int text2Res;
        public boolean showIntro;
    }
    
    public NightlyRechargeTipsInfoDialogLayout(Context context) {
        super(context);
        inflateContent();
    }
    
    private void inflateContent() {
        // Inflating with attachToRoot true adds the layout under this ScrollView, which
        // ButterKnife.bind needs to resolve the ids.
        LayoutInflater.from(getContext())
                .inflate(R.layout.nightly_recharge_tips_info_dialog_layout, this, true);
        // Uses NightlyRechargeTipsInfoDialogLayout_ViewBinding to fill the fields; a missing id
        // throws at construction.
        ButterKnife.bind(this);
    }
    
    public void setData(TipsData tipsData) {
        if (tipsData.glyphRes == 0) {
            mTipsGlyph.setVisibility(View.GONE);
        } else {
            // The glyph is set from the resource's string value, while the switch below compares
            // the resource id itself.
            mTipsGlyph.setGlyph(getContext().getString(tipsData.glyphRes));
            // Case labels compare resource ids; for example, a glyphRes equal to
            // R.string.glyph_sleep2 selects the sleep blue color.
            switch (tipsData.glyphRes) {
                case R.string.glyph_jogging :
                    mTipsGlyph.setGlyphTextColor(ContextCompat.getColor(getContext(), R.color.nightly_recharge_tips_exercise_red));
                    break;
                case R.string.glyph_vitality :
                    mTipsGlyph.setGlyphTextColor(ContextCompat.getColor(getContext(), R.color.nightly_recharge_tips_energy_green));
                    break;
                case R.string.glyph_sleep2 :
                    mTipsGlyph.setGlyphTextColor(ContextCompat.getColor(getContext(), R.color.nightly_recharge_tips_sleep_blue));
                    break;
                // Any other nonzero id still shows the glyph, keeping whatever text color it
                // already had; the only record is an info log entry.
                default :
                    AppLogger.i(TAG, "Not valid dialog glyph data");
                    break;
            }
            mTipsGlyph.setVisibility(View.VISIBLE);
        }
        
        if (tipsData.titleRes == 0) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setText(tipsData.titleRes);
            mTitle.setVisibility(View.VISIBLE);
        }
        
        if (tipsData.text1Res == 0) {
            mText1.setVisibility(View.GONE);
        } else {
            mText1.setText(tipsData.text1Res);
            mText1.setVisibility(View.VISIBLE);
        }
        
        if (tipsData.bullet1Res == 0) {
            mBulletText1.setVisibility(View.GONE);
        } else {
            // The text becomes a bullet, a space, then the resource string. For example, a
            // resource reading "Go to bed earlier" becomes "• Go to bed earlier".
            mBulletText1
                    .setText(String.format("\u2022 %s", getResources().getString(tipsData.bullet1Res)));
            mBulletText1.setVisibility(View.VISIBLE);
        }
        
        // Each bullet is shown or hidden on its own, so bullets 1 and 3 can appear while bullet 2
        // is hidden.
        if (tipsData.bullet2Res == 0) {
            mBulletText2.setVisibility(View.GONE);
        } else {
            mBulletText2
                    .setText(String.format("\u2022 %s", getResources().getString(tipsData.bullet2Res)));
            mBulletText2.setVisibility(View.VISIBLE);
        }
        
        if (tipsData.bullet3Res == 0) {
            mBulletText3.setVisibility(View.GONE);
        } else {
            mBulletText3
                    .setText(String.format("\u2022 %s", getResources().getString(tipsData.bullet3Res)));
            mBulletText3.setVisibility(View.VISIBLE);
        }
        
        if (tipsData.bullet4Res == 0) {
            mBulletText4.setVisibility(View.GONE);
        } else {
            mBulletText4
                    .setText(String.format("\u2022 %s", getResources().getString(tipsData.bullet4Res)));
            mBulletText4.setVisibility(View.VISIBLE);
        }
        
        if (tipsData.text2Res == 0) {
            mText2.setVisibility(View.GONE);
        } else {
            mText2.setText(tipsData.text2Res);
            mText2.setVisibility(View.VISIBLE);
        }
        
        // The intro table has no data of its own; only its visibility follows showIntro.
        if (!tipsData.showIntro) {
            mTipsIntroView.setVisibility(View.GONE);
        } else {
            mTipsIntroView.setVisibility(View.VISIBLE);
        }
    }
}
