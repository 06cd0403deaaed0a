/*
 * Shows the colored training load info dialog by filling in BaseInfoDialog's hooks. It supplies a
 * layout id and a title id, a content step that tints a circular badge, and a help action that
 * opens a support web page through BrowserLauncher.
 */
package fi.velvotro.polarflow.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.widget.TextView;

import fi.velvotro.polarflow.util.BrowserLauncher;

import kotlin.Unit;

public class ColoredTrainingLoadInfoDialog extends BaseInfoDialog {
    public ColoredTrainingLoadInfoDialog(Context context) {
        super(context);
    }

    @Override // fi.velvotro.polarflow.view.dialog.BaseInfoDialog
    int getLayoutResId() {
        return 2131560277;
    }

    @Override // fi.velvotro.polarflow.view.dialog.BaseInfoDialog
    void openHelpPage() {
        // Builds a VIEW intent for the support page. Nothing opens until BrowserLauncher runs the
        // callback below.
        final Intent i = new Intent("android.intent.action.VIEW", Uri.parse("https://support.vendor.example/en/training-load-pro?blredir&utm_source=Flow_InApp_Link&utm_medium=app"));
        // BrowserLauncher gets the dialog's root view and a callback; the intent starts only when
        // that callback calls startIntent on the dialog's context.
        BrowserLauncher.launchBrowser(binding.getRoot(), () -> startIntent(i));
    }

    @Override // fi.velvotro.polarflow.view.dialog.BaseInfoDialog
    void setupContent() {
        // The view is looked up after the layout is inflated from getLayoutResId, so this id must
        // exist in that layout.
        TextView textView = (TextView) findViewById(2131364308);
        // The text view's background must be a GradientDrawable, or this cast throws
        // ClassCastException.
        GradientDrawable circle = (GradientDrawable) textView.getBackground();
        // the color resource is read as its "#AARRGGBB" text form
        circle.setColor(Color.parseColor(getContext().getString(2131100706)));
    }

    @Override // fi.velvotro.polarflow.view.dialog.BaseInfoDialog
    int getTitleResId() {
        return 2131955840;
    }

    private Unit startIntent(Intent i) {
        getContext().startActivity(i);
        return null;
    }
}
