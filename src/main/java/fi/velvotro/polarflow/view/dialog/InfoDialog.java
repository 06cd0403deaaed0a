/*
 * Shows an information popup with a transparent full-screen style. A subclass supplies a header
 * string, a content layout, a setup hook and a learn-more action. On each start the dialog sets
 * the shared info_dialog_layout and binds its views. It then puts the subclass's header text in
 * place and inflates the subclass's layout into the content area. Only after that does it call
 * onLayoutInflated. The close layout and the close glyph both cancel the dialog, and the
 * learn-more button hands off to onLearnMore.
 */
package fi.velvotro.polarflow.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fi.velvotro.polarflow.R;

public abstract class InfoDialog extends Dialog
{
    @BindView(R.id.info_dialog_header)
    TextView mHeaderText;
    @BindView(R.id.info_dialog_learn_more_button)
    Button mLearnMoreButton;
    @BindView(R.id.info_dialog_close_layout)
    FrameLayout mCloseLayout;
    @BindView(R.id.info_dialog_content_layout)
    LinearLayout mContentLayout;

    /**
     * Stays false when the one-argument constructor is used; when true, onStart adds side and
     * top/bottom padding to the close area.
     */
    private boolean paddingEnabled;
    private Context context;

    abstract int getHeaderResId();

    abstract int getLayoutResId();

    abstract void onLayoutInflated();

    abstract void onLearnMore();

    InfoDialog (Context context)
    {
        // Both constructors apply the same transparent style and set the window animation before
        // the dialog is shown, so opening and closing use FaceDialogAnimations.
        super(context, R.style.TransparentActivity);
        this.context = context;
        Window window = getWindow();
        if (window != null) {
            window.getAttributes().windowAnimations = R.style.FaceDialogAnimations;
        }
    }
    InfoDialog (Context context, boolean paddingEnabled)
    {
        super(context, R.style.TransparentActivity);
        this.context = context;
        this.paddingEnabled = paddingEnabled;
        Window window = getWindow();
        if (window != null) {
            window.getAttributes().windowAnimations = R.style.FaceDialogAnimations;
        }
    }

    // Hides the learn more button and places the content above the invisible footer
    public void adjustContentLayout ()
    {
        // Needs the views bound by onStart; if called before the dialog has started, the bound
        // fields are still null.
        mLearnMoreButton.setVisibility(View.GONE);
        // The cast requires the content layout's parent to be a RelativeLayout; any other parent
        // throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mContentLayout.getLayoutParams();
        params.addRule(RelativeLayout.ABOVE, R.id.info_dialog_invisible_footer);
        int bottomSize = context.getResources().getDimensionPixelSize(R.dimen.activity_padding_double);
        int normal = context.getResources().getDimensionPixelSize(R.dimen.activity_padding);
        // Keeps the existing top margin and uses double padding only at the bottom, so the content
        // clears the invisible footer.
        params.setMargins(normal, params.topMargin, normal, bottomSize);
        mContentLayout.setLayoutParams(params);
    }

    @OnClick({ R.id.info_dialog_close_layout, R.id.info_dialog_close_glyph })
    void onCloseClick()
    {
        cancel();
    }

    @OnClick(R.id.info_dialog_learn_more_button)
    void onMoreClick()
    {
        onLearnMore();
    }

    @Override
    protected void onStart()
    {
        // Runs on every start, so reopening the dialog rebuilds the view tree and binds the fields
        // again.
        setContentView(R.layout.info_dialog_layout);
        ButterKnife.bind(this);
        if(paddingEnabled) {
            int padding = context.getResources().getDimensionPixelSize(R.dimen.info_context_right_margin);
            int topPadding = context.getResources().getDimensionPixelSize(R.dimen.activity_padding);
            mCloseLayout.setPadding(padding, topPadding, padding, topPadding);
        }
        mHeaderText.setText(getHeaderResId());
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.info_dialog_content_layout);
        // Clears the content area first, so it holds only one copy of the subclass layout.
        linearLayout.removeAllViews();
        // With attachToRoot true, the inflated views go straight in as children of the content
        // layout.
        LayoutInflater.from(getContext()).inflate(getLayoutResId(), linearLayout, true);
        // Called only after inflation, so the subclass can find its own views inside the content
        // area.
        onLayoutInflated();
        super.onStart();
    }
}
