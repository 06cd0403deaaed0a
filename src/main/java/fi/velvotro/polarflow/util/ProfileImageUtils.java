/*
 * Loads and shows the user's profile image through an ImageLoader taken from the Hilt application
 * component. It also builds a camera-capture intent and the content Uri of a share file that a
 * photo can be written to. Each image method looks up the loader again through the
 * ImageLoaderProvider entry point, so no loader is held between calls.
 */
package fi.velvotro.polarflow.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import kotlin.jvm.functions.Function1;
import app.image.ImageLoader;
import dagger.hilt.android.EntryPointAccessors;
import files.FileProviderUtils;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;

import java.io.File;

public abstract class ProfileImageUtils {
    /**
     * With a null or empty path nothing is loaded, so the listener is never called back. The path
     * is logged before the check.
     */
    public static void loadBitmap(Context context, String imagePath, Function1 imageListener) {
        ImageLoader imageLoader = EntryPointAccessors.fromApplication(context, ImageLoaderProvider.class).getImageLoader();
        Logger.debug("ProfileImageUtils", "updateImage: " + imagePath);
        if (imagePath != null && !imagePath.isEmpty()) {
            imageLoader.loadUserImage(imagePath, 0, imageListener);
        }
    }

    /**
     * A null or empty path sets the view to the default avatar drawable instead of leaving it as
     * it was.
     */
    public static void showProfileImage(Context context, ImageView imageView, String imagePath) {
        ImageLoader imageLoader = EntryPointAccessors.fromApplication(context, ImageLoaderProvider.class).getImageLoader();
        Logger.debug("ProfileImageUtils", "updateImage: " + imagePath);
        if (imagePath != null && !imagePath.isEmpty()) {
            imageLoader.setUserImage(imagePath, imageView, R.drawable.image_user_avatar, 0);
        } else {
            Logger.debug("ProfileImageUtils", "Image path is empty: " + imagePath);
            imageLoader.setResourceImage(imageView, R.drawable.image_user_avatar, -1);
        }
    }

    /**
     * Builds an image-capture intent that asks the camera app to write its photo to output.
     */
    public static Intent createCameraIntent(Uri output) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", output);
        intent.putExtra("return-data", true);
        intent.addFlags(1);
        return intent;
    }

    /**
     * Returns null when the share file can't be created. Otherwise returns the Uri that
     * FileProviderUtils gives for profile_image.jpg.
     */
    public static Uri getProfileImageUri(Context context) {
        Uri profileImageUri = null;
        File profileImageFile = FileProviderUtils.createShareFile(context, "profile_image.jpg");
        if (profileImageFile != null) {
            profileImageUri = FileProviderUtils.getFileUri(context, profileImageFile);
        }
        return profileImageUri;
    }

    /**
     * Entry-point interface that EntryPointAccessors uses to reach the application's ImageLoader.
     */
    public interface ImageLoaderProvider {
        ImageLoader getImageLoader();
    }
}
