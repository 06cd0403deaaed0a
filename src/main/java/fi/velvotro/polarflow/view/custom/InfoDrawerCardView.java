/*
 * Card that shows a single info drawer item: a title, a content area filled from an
 * InfoDrawerController, and a close button. setContent disposes any earlier controller, fills the
 * container from a layout resource or from a compose view the controller builds, and records when
 * the item was first shown. Closing hides the card and records the item as shown, together with
 * the date. Detaching from the window disposes the current controller.
 */
package fi.velvotro.polarflow.view.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.util.infodrawer.InfoDrawerController;

import org.joda.time.LocalDate;

public class InfoDrawerCardView extends RelativeLayout {

    TextView titleView;
    LinearLayout contentContainer;

    private InfoDrawerController content;
    private int infoType;
    private int infoId;

    public InfoDrawerCardView(Context context) {
        super(context);
        // Runs before any setContent, so titleView and contentContainer exist when content
        // arrives.
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.info_drawer_card_view, this, true);
        titleView = findViewById(R.id.info_drawer_title);
        contentContainer = findViewById(R.id.info_drawer_content_container);

        findViewById(R.id.info_drawer_close_button).setOnClickListener(this::onCloseClick);
    }

    /**
     * If setContent has not run yet, infoType and infoId still hold their default 0 and are
     * recorded as they are.
     */
    void onCloseClick(View v) {
        setVisibility(View.GONE);
        UserDataRepository.getInstance().addShownInfoDrawer(this.infoType, this.infoId);
        UserDataRepository.getInstance().setLastShownInfoDrawerDate(LocalDate.now(), this.infoId);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (content != null) {
            content.dispose();
            // Clearing the reference stops a later setContent from disposing this controller a
            // second time.
            content = null;
        }
    }

    /**
     * Replaces the container's views but leaves the current controller, its click listener and the
     * stored ids as they are.
     */
    public void setComposeView(ComposeView composeView) {
        contentContainer.removeAllViews();
        contentContainer.addView(composeView);
    }

    /**
     * content must not be null: the old controller is disposed and the views are cleared, and then
     * getCategory throws NullPointerException.
     */
    public void setContent(InfoDrawerController content) {
        if (this.content != null) {
            this.content.dispose();
        }
        this.content = content;
        contentContainer.removeAllViews();

        // infoId comes from the category and infoType from the item index; the close handler and
        // the date records use them in that order.
        infoId = this.content.getCategory();
        infoType = this.content.getItemIndex();

        int layoutResource = this.content.getLayoutResource();
        // A layout resource of 0 selects the controller's compose view in place of an inflated
        // layout.
        if (layoutResource != 0) {
            LayoutInflater.from(getContext()).inflate(layoutResource, contentContainer, true);
        } else {
            contentContainer.addView(this.content.createComposeView(getContext()));
        }

        contentContainer.setOnClickListener(this.content.getClickListener());

        // A title of 0 leaves whatever title the card showed before.
        if (this.content.getInfoDrawerTitle() != 0) {
            titleView.setText(this.content.getInfoDrawerTitle());
        }

        UserDataRepository.getInstance().saveFirstShownInfoDrawerDate(LocalDate.now(), infoId, infoType);
    }

}
