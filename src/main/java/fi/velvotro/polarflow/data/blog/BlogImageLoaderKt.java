/*
 * Holds only private constants: a log tag, a folder name, a base width of 400 and a quality
 * percent of 60.
 */
package fi.velvotro.polarflow.data.blog;

public final class BlogImageLoaderKt {
    private static final String TAG = "BlogImageLoader";
    private static final String BLOG_IMAGE_FOLDER_NAME = "blog_images";
    private static final int IMAGE_BASE_WIDTH = 400;
    private static final int IMAGE_QUALITY_PERCENT = 60;
}
