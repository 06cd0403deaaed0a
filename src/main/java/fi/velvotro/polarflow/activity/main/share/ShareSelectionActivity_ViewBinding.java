/*
 * Connects ShareSelectionActivity's four share-option layouts (link, camera, gallery, map and
 * heart rate) to its fields, and later detaches them. The constructor fills each field from source
 * by id as a RelativeLayout and throws if one is missing. unbind() nulls the same fields and the
 * stored activity, and throws if called again.
 */
package fi.velvotro.polarflow.activity.main.share;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class ShareSelectionActivity_ViewBinding implements Unbinder {

    private ShareSelectionActivity target;

    public ShareSelectionActivity_ViewBinding(ShareSelectionActivity target, View source) {
        this.target = target;
        // The quoted string only labels the field in the error raised when the id is absent or the
        // view is not a RelativeLayout.
        target.mLinkShare = Utils.findRequiredViewAsType(source, R.id.share_link, "field 'mLinkShare'", RelativeLayout.class);
        target.mCameraShare = Utils.findRequiredViewAsType(source, R.id.share_camera_image, "field 'mCameraShare'", RelativeLayout.class);
        target.mGalleryShare = Utils.findRequiredViewAsType(source, R.id.share_gallery_image, "field 'mGalleryShare'", RelativeLayout.class);
        target.mMapAndHrShare = Utils.findRequiredViewAsType(source, R.id.share_map_and_hr, "field 'mMapAndHrShare'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ShareSelectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLinkShare = null;
        target.mCameraShare = null;
        target.mGalleryShare = null;
        target.mMapAndHrShare = null;
    }
}
