/*
 * Links ShareImageEditorActivity's eight view fields to the views in source and later detaches
 * them. The constructor looks up each id and writes the view straight into the activity's field.
 * unbind() releases the activity and nulls those same fields, and can succeed only once.
 */
package fi.velvotro.polarflow.activity.main.share;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.share.view.ShareDataMask;
import fi.velvotro.polarflow.activity.main.share.view.ShareTouchImageView;

public class ShareImageEditorActivity_ViewBinding implements Unbinder {

    private ShareImageEditorActivity target;

    public ShareImageEditorActivity_ViewBinding(ShareImageEditorActivity target, View source) {
        this.target = target;
        // Each required lookup throws at once if the id is missing from source, naming the quoted
        // field in the message; the AsType form also checks the view's class.
        target.mShareImage = Utils.findRequiredViewAsType(source, R.id.share_image, "field 'mShareImage'", ShareTouchImageView.class);
        target.mDataMask = Utils.findRequiredViewAsType(source, R.id.share_data_mask, "field 'mDataMask'", ShareDataMask.class);
        // This plain lookup makes no class check, unlike the typed lookups around it.
        target.mFullContent = Utils.findRequiredView(source, R.id.share_content, "field 'mFullContent'");
        target.mMaskList = Utils.findRequiredViewAsType(source, R.id.share_mask_list, "field 'mMaskList'", HorizontalScrollView.class);
        target.mContentBg = Utils.findRequiredView(source, R.id.share_content_background, "field 'mContentBg'");
        target.mMapDataLoaderLayout = Utils.findRequiredView(source, R.id.map_data_loader_layout, "field 'mMapDataLoaderLayout'");
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.image_loading_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.share_image_toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ShareImageEditorActivity target = this.target;
        // On a second unbind(), target is already null, so the binding throws instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the stored reference first means the binding no longer holds the activity,
        // while the local copy is used to null its fields.
        this.target = null;

        target.mShareImage = null;
        target.mDataMask = null;
        target.mFullContent = null;
        target.mMaskList = null;
        target.mContentBg = null;
        target.mMapDataLoaderLayout = null;
        target.mProgressBar = null;
        target.mToolbar = null;
    }
}
