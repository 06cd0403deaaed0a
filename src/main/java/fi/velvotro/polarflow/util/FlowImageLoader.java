/*
 * Shows round, bordered avatar images and plain images in ImageViews through three tiers. The
 * first tier is an in-memory LRU cache; the second is PNG files under a per-user folder in the app
 * files directory, named by the MD5 of the cache key. The third is a remote fetch through
 * RemoteManager on a background AsyncTask. Keys for bordered images are the source string with the
 * border colour appended in decimal, and plain images use the source alone, so the two never
 * collide. One singleton instance and a static cache are shared app-wide, and the cache is trimmed
 * or emptied from the memory callbacks.
 */
package fi.velvotro.polarflow.util;

import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.AsyncTask;
import androidx.collection.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.data.EntityManager;
import providers.RemoteManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FlowImageLoader implements ComponentCallbacks2 {

    public static final String TAG = FlowImageLoader.class.getSimpleName();
    public static final String IMAGES_FOLDER = "profile_pictures";
    /**
     * Static and shared by every instance; each constructor call replaces it with a new, empty
     * cache.
     */
    private static TCLruCache cache;
    private static FlowImageLoader instance = null;
    private Context context;

    private FlowImageLoader(Context context) {
        this.context = context;
        // Use 1/8 of the app's memory class for images.
        ActivityManager am = ((ActivityManager) this.context.getSystemService(Context
                .ACTIVITY_SERVICE));
        // getMemoryClass returns megabytes, so a 128 MB class gives 131072 KB and a cache limit of
        // 16384 KB, in the same kilobyte units as TCLruCache.sizeOf.
        int maxMemory = 1024 * am.getMemoryClass(); // memory class in kilobytes
        int cacheSize = maxMemory / 8; // use 1/8 of it for images
        cache = new TCLruCache(cacheSize);
    }

    /**
     * Only the context of the first call is kept; later contexts are ignored while the instance
     * exists.
     */
    public static FlowImageLoader getInstance(Context ctx) {
        if (instance == null) {
            instance = new FlowImageLoader(ctx);
        }
        return instance;
    }

    public void clearCache() {
        if (cache != null) {
            cache.evictAll();
            // Building a new instance also replaces the static cache with a fresh one sized from
            // the current memory class.
            instance = new FlowImageLoader(context);
        }
    }

    /**
     * Opens the selected bitmap to and sets it to the imageView given.
     *
     * @param src
     * @param imageview
     */
    public void displayBitmap(String src, android.widget.ImageView imageview,
                              int placeHolderResourceId,
                              boolean isComment) {

        // The framed placeholder is shown at once, so the view is never blank while the real image
        // loads in the background.
        displayBitmapFromResource(imageview, placeHolderResourceId,
                getBorderColorForFeed(isComment));

        Bitmap bitmap = null;

        bitmap = cache
                .get(src + Integer.toString(getBorderColorForFeed(isComment)));
        if (bitmap != null) {
            FlowLog.v(TAG, "Setting user image from cache");
            imageview.setImageBitmap(bitmap);
        } else {
            // On a cache miss the file or network load runs off the main thread, and the image is
            // set later in onPostExecute.
            new getImageFromWeb(imageview, isComment, true).execute(src);
        }

    }

    /**
     * Get stored resource image as bitmap
     *
     * @param imageview
     * @param resourceId
     * @param color
     */
    public void displayBitmapFromResource(ImageView imageview, int resourceId, int color) {
        Bitmap bitmap = null;

        // Try to get image from cache
        bitmap = cache.get(Integer.toString(resourceId) + Integer.toString(color));
        if (bitmap != null) {
            FlowLog.v(TAG, "Setting resource image from cache");
        } else {
            // The decode and framing run on the calling thread, but only once per resource and
            // colour pair while the entry stays cached.
            bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
            bitmap = pictureInCircleWithFrames(bitmap, color);
            cache.put(Integer.toString(resourceId) + Integer.toString(color), bitmap);
        }

        imageview.setImageBitmap(bitmap);
    }

    /**
     * Get image file from storage as bitmap
     *
     * @param path
     * @param imageview
     * @param placeholderResId
     * @param color
     */
    public void displayBitmapFromStorage(String path, ImageView imageview, int placeholderResId,
                                         int color) {

        //Display placeholder resource(color circle) before loading
        displayBitmapFromResource(imageview, placeholderResId, color);

        Bitmap bitmap = null;

        // Try to get image from cache
        bitmap = cache.get(path + Integer.toString(color));

        if (bitmap != null) {
            FlowLog.v(TAG, "Setting user image from cache");
        } else { //load image from Storage

            FlowLog.v(TAG, "Loading user image from storage");
            // Reads the file on the calling thread; if decoding gives null, nothing is cached and
            // the placeholder stays in the view.
            bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                bitmap = pictureInCircleWithFrames(bitmap, color);
                //save
                cache.put(path + Integer.toString(color), bitmap);
            }
        }

        if (bitmap != null) {
            imageview.setImageBitmap(bitmap);
        }
    }

    /**
     * Opens the selected bitmap to and sets it to the imageView given.
     *
     * @param src
     * @param imageview
     */
    public void displayBitmapWithoutBorder(String src, ImageView imageview) {
        Bitmap bitmap = null;
        // Plain images use the bare source as key, so they are cached apart from bordered copies
        // of the same source.
        bitmap = cache.get(src);

        if (bitmap != null) {
            FlowLog.v(TAG, "Setting image from cache");
            imageview.setImageBitmap(bitmap);
            imageview.setVisibility(View.VISIBLE);
        } else {
            new getImageFromWeb(imageview, false, false).execute(src);
        }
    }

    /**
     * One task per request. It tries the stored file, then the network, then frames and saves the
     * result, and it reports 1 for success or 0 for failure to onPostExecute on the main thread.
     */
    class getImageFromWeb extends AsyncTask<String, Void, Integer> {

        private ImageView imageView;
        /**
         * Set only when the network was used, so images read from a stored file, which were framed
         * before saving, are not framed or saved again.
         */
        private boolean loadedFromRemote = false;
        Bitmap bitmap;
        private boolean isComment;
        private boolean isBordered;

        public getImageFromWeb(ImageView imageview, boolean isComment, boolean isBordered) {
            this.imageView = imageview;
            this.isComment = isComment;
            this.isBordered = isBordered;
        }

        @Override
        protected Integer doInBackground(String... params) {
            int ret = 0;
            final String urlStr = params[0];
            FlowLog.v(TAG, "Loading new user image from web, url: " + urlStr);
            try {
                // The file name is derived from the same key as the cache, so a bordered and a
                // plain copy of one source use different files.
                bitmap = loadImageFromStorage((isBordered) ? (urlStr + Integer
                        .toString(getBorderColorForFeed(isComment))) : urlStr);

                //try to load from remote storage if bitmap is null
                if (bitmap == null) {
                    getBitmapFromWeb(urlStr);
                    loadedFromRemote = true;
                }

                if (bitmap != null) {
                    if (loadedFromRemote) {
                        if (isBordered) {
                            bitmap = pictureInCircleWithFrames(bitmap,
                                    getBorderColorForFeed(isComment));
                            //Save to local storage
                            saveImageToStorage(urlStr + Integer.toString(getBorderColorForFeed
                                    (isComment)), bitmap);
                        } else {
                            //Save to local storage
                            saveImageToStorage(urlStr, bitmap);
                        }
                    }

                    // Every success, from file or network, is put into the memory cache so the
                    // next display call finds it there.
                    cache.put(((isBordered) ? (urlStr + Integer.toString(getBorderColorForFeed
                            (isComment)))
                            : urlStr), bitmap);
                    ret = 1;
                }

            } catch (Exception e1) {
                // Any exception leaves ret at 0, so the failure shows up as the failure case in
                // onPostExecute.
                e1.printStackTrace();
            }

            return ret;
        }

        private void getBitmapFromWeb(String url) {
            // The listeners write the task's bitmap field, and doInBackground reads it right after
            // this returns, so it depends on getImageBlocking having run a listener by then.
            RemoteManager.getInstance(context).getImageBlocking(url,
                    new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap response) {
                            bitmap = response;
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            FlowLog.e(TAG, "Error on bitmap response. e:" + error.getMessage());
                            bitmap = null;
                        }
                    });
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (result == 1) {
                imageView.setImageBitmap(bitmap);
                // Only plain images have their visibility changed: shown on success and removed
                // with GONE on failure. Bordered views keep their placeholder.
                if (!isBordered) {
                    imageView.setVisibility(View.VISIBLE);
                }
            } else {
                if (!isBordered) {
                    imageView.setVisibility(View.GONE);
                }
            }

            super.onPostExecute(result);
        }

    }

    private class TCLruCache extends LruCache<String, Bitmap> {

        public TCLruCache(int maxSize) {
            super(maxSize);
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Counts entries in kilobytes to match the limit; a 200 by 200 ARGB_8888 bitmap is
            // 160000 bytes, so it counts as 156.
            return value.getByteCount() / 1024;
        }

    }

    private Bitmap pictureInCircleWithFrames(Bitmap bitmap, int color) {
        // Integer division before widening: a 300 px wide image gives a stroke of 10 and an offset
        // of 5, and a width under 30 gives 0.
        float strokeWidth = bitmap.getWidth() / 30; // how "thick" the stroke should be
        float strokeOffset = strokeWidth / 2;

        // The circle is sized from the width only, so for a taller image the lower part falls
        // outside the circle.
        int radius = bitmap.getWidth() / 2;
        int centerX = bitmap.getWidth() / 2 + (int) strokeOffset;

        // Padding by one stroke width, 310 px wide for a 300 px image, leaves room for the border
        // to be drawn centred on the circle edge.
        Bitmap output =
                Bitmap.createBitmap(bitmap.getWidth() + (int) strokeWidth,
                        bitmap.getHeight() + (int) strokeWidth,
                        Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect((int) strokeOffset,
                (int) strokeOffset,
                bitmap.getWidth() + (int) strokeOffset,
                bitmap.getHeight() + (int) strokeOffset);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);

        // draw inner circle thing
        paint.setColor(Color.BLACK);
        canvas.drawCircle(radius + strokeOffset,
                strokeOffset + radius,
                radius - strokeOffset, paint);

        // cut from the circle according to rect
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, rect, paint);

        // draw border
        final Paint borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setFilterBitmap(true);
        borderPaint.setDither(true);
        borderPaint.setColor(color);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);
        // With width 300 the border is centred at (155,155) with radius 145, and its 10 px stroke
        // covers radii 140 to 150 over the image edge.
        canvas.drawCircle(centerX, centerX, centerX - strokeOffset * 2,
                borderPaint);

        return output;
    }

    /**
     * Both branches read R.color.feed_background_color, so the value is the same whichever
     * isComment is. It is also part of the cache and file keys.
     */
    public int getBorderColorForFeed(boolean isComment) {
        int color;
        if (isComment) {
            color = this.context.getResources().getColor(R.color.feed_background_color);
        } else {
            color = this.context.getResources().getColor(R.color.feed_background_color);
        }
        return color;
    }

    /**
     * Returns the hex text of the MD5 of s in the default charset, or "" if MD5 is not available.
     */
    public String md5(String s) {
        String ret = "";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
            }
            ret = hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return ret;
    }

    private void saveImageToStorage(String path, Bitmap bitmapImage) {
        try {
            final String userId = Long.toString(EntityManager.getCurrentUser().getId());
            // Files are kept per user id, so pictures saved for one signed-in user are not found
            // under another user's folder.
            final String pathToSave = context.getFilesDir().toString() + "/" + userId + "/"
                    + IMAGES_FOLDER + "/";
            File file = new File(pathToSave);
            file.mkdirs(); //make required directories if not exists already.

            String fileName = md5(path);

            file = new File(pathToSave, fileName);
            FileOutputStream fos;

            fos = new FileOutputStream(file);
            // Use the compress method on the BitMap object to write image to the OutputStream
            try {
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } finally {
                fos.close();
            }

            FlowLog.v(TAG, "saveImageToStorage, file: " + pathToSave + fileName);
        } catch (IOException e) {
            FlowLog.e(TAG, "saveImageToStorage failed");
            e.printStackTrace();
        }
    }

    private Bitmap loadImageFromStorage(String path) {
        Bitmap returnBitmap = null;
        try {
            final String userId = Long.toString(EntityManager.getCurrentUser().getId());
            final String pathToSave = context.getFilesDir().toString() + "/" + userId + "/"
                    + IMAGES_FOLDER + "/";

            String fileName = md5(path);

            File file = new File(pathToSave, fileName);
            // A missing file throws FileNotFoundException, which is caught below, so the method
            // returns null and the caller falls back to the network.
            FileInputStream fileInputStream = new FileInputStream(file);
            returnBitmap = BitmapFactory.decodeStream(fileInputStream);

            fileInputStream.close();

            FlowLog.v(TAG, "loadImageFromStorage, file: " + pathToSave + fileName);
        } catch (IOException e) {
            FlowLog.e(TAG, "loadImageFromStorage failed");
            e.printStackTrace();
        }
        return returnBitmap;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
        FlowLog.w(TAG, "Got onLowMemeory callback!");
    }

    @Override
    public void onTrimMemory(int level) {
        FlowLog.w(TAG, "Got onTrimMemory callback, level:" + level);
        // Moderate and higher levels empty the cache; from background up to moderate it is trimmed
        // to half its current size, and lower levels leave it alone.
        if (level >= TRIM_MEMORY_MODERATE) {
            cache.evictAll();
        } else if (level >= TRIM_MEMORY_BACKGROUND) {
            cache.trimToSize(cache.size() / 2);
        }
    }

}
