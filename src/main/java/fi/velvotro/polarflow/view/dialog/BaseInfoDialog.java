/*
 * Common frame for info dialogs. onCreate inflates a ButtonPanelBinding panel as the content view.
 * On each start, onStart applies the optional extra padding, sets the title from getTitleResId and
 * wires the clicks. It then empties the list container, inflates the subclass layout from
 * getLayoutResId into it and calls setupContent to fill it. Clicking the frame or the glyph
 * cancels the dialog, and the button calls openHelpPage.
 */
package fi.velvotro.polarflow.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.binding.ButtonPanelBinding;

import fi.velvotro.polarflow.R;

public abstract class BaseInfoDialog extends Dialog {

    /**
     * Null until onCreate runs. applyContentPadding and configureLayout dereference it, so calling
     * them earlier throws a NullPointerException.
     */
    ButtonPanelBinding binding;
    private final Context context;
    /**
     * Set only by the two-argument constructor and false otherwise. onStart reads it.
     */
    private boolean extraPadding;

    BaseInfoDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;

        Window window = getWindow();
        if (window != null) {
            // The null check covers dialogs that have no window yet. When a window exists, it gets
            // the slide animation style.
            window.getAttributes().windowAnimations = R.style.ProgramSelectionWithSlide;
        }
    }

    /**
     * Matches the one-argument constructor, but also records whether onStart applies the extra
     * frame padding.
     */
    BaseInfoDialog(Context context, boolean boolExtraPadding) {
        super(context, R.style.Dialog);
        this.context = context;
        extraPadding = boolExtraPadding;

        Window window = getWindow();
        if (window != null) {
            window.getAttributes().windowAnimations = R.style.ProgramSelectionWithSlide;
        }
    }

    abstract void setupContent();

    abstract int getTitleResId();

    abstract int getLayoutResId();

    abstract void openHelpPage();

    public void applyContentPadding() {
        // The frame gets information_pop_content_padding on the sides and keyline_4 on the top and
        // bottom. The FrameLayout params assume the container sits inside a FrameLayout.
        int paddingSize = context.getResources().getDimensionPixelSize(R.dimen.information_pop_content_padding);
        int verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.keyline_4);
        binding.frame.setPadding(paddingSize, verticalPadding, paddingSize, verticalPadding);
        binding.container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void configureLayout() {
        binding.button.setVisibility(View.GONE);
        // The cast requires the list to sit in a RelativeLayout. The existing top margin is kept,
        // while the side and bottom margins are replaced.
        RelativeLayout.LayoutParams listLayout = (RelativeLayout.LayoutParams) binding.list.getLayoutParams();
        listLayout.addRule(RelativeLayout.ABOVE, R.id.line);
        int bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.keyline_3);
        int sideMargin = context.getResources().getDimensionPixelSize(R.dimen.information_pop_content_padding);
        listLayout.setMargins(sideMargin, listLayout.topMargin, sideMargin, bottomMargin);
        binding.list.setLayoutParams(listLayout);
    }

    void dismissDialog() {
        cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ButtonPanelBinding.inflateDetached(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
    }

    @Override
    protected void onStart() {
        // The top uses information_pop_content_top_padding and the other three sides use
        // information_pop_content_padding. Because this runs on every start, it overrides earlier
        // frame padding.
        if (extraPadding) {
            int paddingSize = context.getResources().getDimensionPixelSize(R.dimen.information_pop_content_top_padding);
            int verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.information_pop_content_padding);
            binding.frame.setPadding(verticalPadding, paddingSize, verticalPadding, verticalPadding);
        }
        binding.label.setText(getTitleResId());
        binding.frame.setOnClickListener(this::onCloseButtonClick);
        binding.glyph.setOnClickListener(this::onBackButtonClick);
        binding.button.setOnClickListener(this::onHelpButtonClick);
        ViewGroup viewGroup = binding.list;
        // Clearing the container first stops repeated starts from stacking another copy of the
        // subclass layout.
        viewGroup.removeAllViews();
        LayoutInflater.from(getContext()).inflate(getLayoutResId(), viewGroup, true);
        // Runs after inflation, so the subclass can find views from its own layout.
        setupContent();
        super.onStart();
    }

    void handleHelpClick() {
        openHelpPage();
    }

    private void onCloseButtonClick(View view) {
        dismissDialog();
    }

    private void onBackButtonClick(View view) {
        dismissDialog();
    }

    private void onHelpButtonClick(View view) {
        handleHelpClick();
    }
}
