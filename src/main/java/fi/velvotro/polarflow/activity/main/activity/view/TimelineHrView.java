/*
 * Shows three text values (from, to and hr) in a glyph grid whose first layout is hidden, with an
 * arrow image sized from resources. onInflated assigns binding3 and arrowView, so it must run
 * before getArrowWidth or setValues is called. hide collapses the whole view with GONE.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.binding.GlyphGridBinding;

import fi.velvotro.polarflow.R;

public class TimelineHrView extends ActivityInfoLayout {

    private ImageView arrowView;
    private GlyphGridBinding binding3;

    public TimelineHrView(Context context) {
        super(context);
    }

    @Override
    public void hide() {
        // GONE makes the view give up its space in the parent layout, rather than only becoming
        // invisible.
        setVisibility(GONE);
    }

    @Override
    protected void onInflated(RelativeLayout layout) {
        this.setTag("timeline_hr");
        binding3 = GlyphGridBinding.inflate(LayoutInflater.from(getContext()), layout);
        binding3.getRoot().findViewById(R.id.layoutFirst).setVisibility(View.GONE);
        // The cast requires the layout's params to be LinearLayout params. The margins use the
        // same dimension that getSideMargin returns.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.activity_timeline_highlight_margin_side);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.activity_timeline_highlight_margin_side);
        int pVer = getResources().getDimensionPixelSize(R.dimen.activity_tracking_dynamic_items_padding_vertical);
        int pHor = getResources().getDimensionPixelSize(R.dimen.activity_tracking_dynamic_items_padding_sides);
        layout.setPadding(pHor, pVer, pHor, pVer);

        // The search starts from this view, so the arrow id must exist somewhere in this view's
        // hierarchy.
        arrowView = (ImageView) findViewById(R.id.activity_dynamic_info_arrow);
        arrowView.setImageResource(R.drawable.activity_tracking_timeline_hr_arrow);
        arrowView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.activity_dynamic_info_panel_image_side);
    }

    @Override
    protected int getArrowWidth() {
        // Adds 2 px to the drawable's own width, so 24 becomes 26. It needs the image set in
        // onInflated, or getDrawable has nothing to measure.
        return arrowView.getDrawable().getIntrinsicWidth() + 2;
    }

    @Override
    protected int getSideMargin() {
        return getResources().getDimensionPixelSize(R.dimen.activity_timeline_highlight_margin_side);
    }

    public void setValues(String from, String to, String hr) {
        // from goes to valueThird, to goes to valueSecond and hr goes to valueFirst, which is the
        // reverse of the slot order.
        binding3.valueThird.setText(from);
        binding3.valueSecond.setText(to);
        binding3.valueFirst.setText(hr);
    }

}
