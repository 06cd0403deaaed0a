/*
 * Info dialog about nightly recharge. Its header, glyph, title, subtitle and optional note all
 * come from resource ids given to the constructor. getLayoutResId and getTitleResId supply the
 * layout and header, setupContent fills the views, and openHelpPage hands a browser intent for a
 * fixed help page to BrowserLauncher.
 */
package fi.velvotro.polarflow.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.util.BrowserLauncher;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import kotlin.Unit;

public class NightRechargeInfoDialog extends BaseInfoDialog {

    private int glyphRes;
    private int titleRes;
    private int headerRes;
    private int subtitleRes;
    private int noteRes;

    public NightRechargeInfoDialog(Context context, int headerRes, int glyphRes, int titleRes, int subtitleRes, int noteRes) {
        super(context);
        this.headerRes = headerRes;
        this.glyphRes = glyphRes;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.noteRes = noteRes;
    }

    /**
     * Adapts startActivity to BrowserLauncher's callback, whose Kotlin lambda type needs a Unit
     * return.
     */
    private Unit openBrowser(Intent browserIntent) {
        getContext().startActivity(browserIntent);
        return null;
    }

    @Override
    int getLayoutResId() {
        return 2131558461;
    }

    @Override
    int getTitleResId() {
        return headerRes;
    }

    @Override
    void setupContent() {
        PolarGlyphView nightRechargeGlyph = findViewById(R.id.night_recharge_glyph);
        TextView nightRechargeTitle = findViewById(R.id.night_recharge_title);
        TextView nightRechargeSubtitle = findViewById(R.id.night_recharge_subtitle);
        TextView nightRechargeExplanation = findViewById(R.id.night_recharge_explanation);

        // The glyph resource is resolved to a string before it is set on the glyph view.
        nightRechargeGlyph.setGlyph(getContext().getResources().getString(glyphRes));
        nightRechargeTitle.setText(titleRes);
        nightRechargeSubtitle.setText(subtitleRes);
        // A note id of 0 means no note, so the explanation view's visibility is left as the layout
        // defines it.
        if (noteRes != 0) {
            nightRechargeExplanation.setVisibility(View.VISIBLE);
            nightRechargeExplanation.setText(noteRes);
        }
    }

    @Override
    void openHelpPage() {
        final Intent browserIntent = new Intent(
                Intent.ACTION_VIEW, Uri.parse("https://support.example/en/nightly-recharge-recovery-measurement?blredir&utm_source=App_InApp_Link&utm_medium=app"));

        // The dialog's root view is passed as the anchor that BrowserLauncher takes alongside the
        // launch callback.
        View anchor = binding.getRoot();
        BrowserLauncher.launchBrowser(anchor, () -> openBrowser(browserIntent));
    }

}
