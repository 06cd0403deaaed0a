/*
 * Loads images into views and keeps them in one in-memory LRU cache sized to an eighth of the
 * app's memory class. Remote images go from the cache to per-user files under the app's files
 * directory, and only then to a Picasso download. Downloads run on an RxJava io thread, which
 * blocks until Picasso's main-thread callback reports back, and results are shown on the main
 * thread. Local resource and user pictures are decoded synchronously, cropped to a circle with a
 * coloured ring, and cached under a key that includes the ring colour.
 */
package app.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.collection.LruCache;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.CountDownLatch;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ImageLoader {
    private final Context context;
    private final Picasso picasso;
    private final CurrentUserProvider userProvider;
    /**
     * One cache for three kinds of key: a bare url, a resource id joined with a border colour, and
     * a file path joined with a border colour; entry sizes are counted in kilobytes.
     */
    private final BitmapCache cache;

    public ImageLoader(Context context, Picasso picasso, CurrentUserProvider userProvider) {
        this.context = context;
        this.picasso = picasso;
        this.userProvider = userProvider;
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = 0;
        if (activityManager != null) {
            // getMemoryClass is in megabytes, so multiplying by 1024 gives kilobytes, the same
            // unit BitmapCache.sizeOf reports.
            memoryClass = activityManager.getMemoryClass() * 1024;
        }
        // For example, a memory class of 192 gives 196608 KB, so the cache may hold 24576 KB of
        // bitmaps.
        int cacheSize = memoryClass / 8;
        this.cache = new BitmapCache(cacheSize);
    }

    /**
     * Picasso delivers the result to the Target's onBitmapLoaded or onBitmapFailed callback.
     */
    private void startRemoteFetch(String url, Target updateCallback) {
        picasso.load(url).into(updateCallback);
    }

    // Loads the image from storage, else downloads it on the main thread and waits for the result
    private Bitmap fetchBitmapBlocking(final String url) throws InterruptedException {
        // A one-element array lets the anonymous Target write the result back into this method.
        final Bitmap[] bitmaps = {null};
        boolean waitForDownload = false;
        bitmaps[0] = loadFromStorage(url);
        if (bitmaps[0] == null) {
            waitForDownload = true;

            final CountDownLatch countDownLatch = new CountDownLatch(1);
            Target updateCallback =
                    new Target() {
                        @Override
                        public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom loadedFrom) {
                            Logger.debug("FlowImageLoader", "Bitmap loaded from remote");
                            bitmaps[0] = bitmap;
                            countDownLatch.countDown();
                        }

                        @Override
                        public void onBitmapFailed(final Exception e, final Drawable errorDrawable) {
                            Logger.warn("FlowImageLoader", "Failed to load bitmap from remote");
                            countDownLatch.countDown();
                        }

                        @Override
                        public void onPrepareLoad(final Drawable placeHolderDrawable) {
                        }
                    };

            // The Picasso request is posted to the main thread while this thread waits on the
            // latch, so this method must run off the main thread, as loadRemote does; on the main
            // thread the posted fetch could never run.
            AndroidSchedulers.mainThread().createWorker().schedule(() -> startRemoteFetch(url, updateCallback));
            countDownLatch.await();
        }
        // A failed download leaves the slot null; the exception reaches loadRemote's error
        // handler, which hides the view.
        if (bitmaps[0] == null) {
            throw new IllegalArgumentException("Image at url not found");
        }
        // Only freshly downloaded bitmaps are written, so an image read from storage is not
        // written again.
        if (waitForDownload) {
            saveToStorage(url, bitmaps[0]);
        }

        // Cached under the bare url, the key setImage checks first.
        cache.put(url, bitmaps[0]);
        return bitmaps[0];
    }

    private static void showBitmap(final ImageView view, final Bitmap bitmap) {
        Logger.debug("FlowImageLoader", "Got a bitmap OK");
        view.setImageBitmap(bitmap);
        view.setVisibility(View.VISIBLE);
    }

    private static void showError(final ImageView view, final Throwable e) {
        Logger.warn("FlowImageLoader", "Failed to load bitmap", e);
        view.setVisibility(View.GONE);

    }

    /**
     * Reads files/<userId>/profile_pictures/<md5 of url>; a missing file raises
     * FileNotFoundException, which is caught, so null is returned and the caller downloads
     * instead.
     */
    private Bitmap loadFromStorage(String url) {
        Bitmap bitmap = null;
        try {
            StringBuilder pathBuilder = new StringBuilder();
            pathBuilder.append(context.getFilesDir().toString());
            pathBuilder.append("/");
            pathBuilder.append(Long.toString(userProvider.getUserId()));
            pathBuilder.append("/profile_pictures/");

            // The file name is the md5 hex of the url
            String filename = md5Hex(url);
            File imageFile = new File(pathBuilder.toString(), filename);
            FileInputStream fis = new FileInputStream(imageFile);
            // decodeStream also returns null for data it cannot decode, which the caller treats
            // the same as a missing file.
            bitmap = BitmapFactory.decodeStream(fis);
            fis.close();

            Logger.verbose("FlowImageLoader", "loadImageFromStorage, file: " + pathBuilder.toString() + filename);

        } catch (IOException e) {
            Logger.error("FlowImageLoader", "loadImageFromStorage failed");
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * The blocking fetch runs on the io scheduler; the bitmap or the error is handled on the main
     * thread, where the view may be touched.
     */
    private void loadRemote(String url, ImageView view) {
        Single.fromCallable(() -> fetchBitmapBlocking(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> showBitmap(view, bitmap), error -> showError(view, error));
    }

    private static String md5Hex(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(text.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns a negative byte into its unsigned value, so -1 becomes
                // ff rather than ffffffff.
                hexString.append(Integer.toHexString(0xFF & aMessageDigest));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Crops the bitmap to a circle based on its width and adds a ring; with width 300, the stroke
     * is 10, the half-stroke 5 and the output 310 wide. The clip circle is centred at 155 with
     * radius 145, and the ring is centred at 155 with radius 145 and width 10.
     */
    private Bitmap makeCircular(Bitmap bitmap, int strokeColor) {
        int strokeWidth = bitmap.getWidth() / 30;
        float halfWidth = (float) strokeWidth / 2.0F;
        int border = bitmap.getWidth() / 2;
        int largerBorder = bitmap.getWidth() / 2 + (int) halfWidth;
        int width = bitmap.getWidth() + strokeWidth;
        int height = bitmap.getHeight() + strokeWidth;
        Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        Paint paint = new Paint();
        // The source is drawn offset by half a stroke, so it sits centred inside the larger
        // output.
        Rect rect = new Rect((int) halfWidth, (int) halfWidth,
                bitmap.getWidth() + (int) halfWidth, bitmap.getHeight() + (int) halfWidth);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.BLACK);
        canvas.drawCircle((float) border + halfWidth, (float) border + halfWidth, (float) border - halfWidth, paint);
        // SRC_IN keeps the bitmap's pixels only where the black circle was drawn, which makes the
        // corners transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, (Rect) null, rect, paint);
        Paint stroke = new Paint();
        stroke.setAntiAlias(true);
        stroke.setFilterBitmap(true);
        stroke.setDither(true);
        stroke.setColor(strokeColor);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth((float) strokeWidth);
        canvas.drawCircle((float) largerBorder, (float) largerBorder, (float) largerBorder - (float) strokeWidth, stroke);

        return outputBitmap;
    }

    /**
     * Writes to the same per-user path that loadFromStorage reads; IO failures are only logged.
     */
    private void saveToStorage(String url, Bitmap result) {
        try {
            StringBuilder pathBuilder = new StringBuilder();
            pathBuilder.append(context.getFilesDir().toString());
            pathBuilder.append("/");
            pathBuilder.append(Long.toString(userProvider.getUserId()));
            pathBuilder.append("/profile_pictures/");

            File directory = new File(pathBuilder.toString());
            // Creates the user and profile_pictures folders on the first save.
            directory.mkdirs();

            String filename = md5Hex(url);
            File outputFile = new File(pathBuilder.toString(), filename);
            FileOutputStream fos = new FileOutputStream(outputFile);
            try {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                result.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } finally {
                fos.close();
            }

            Logger.verbose("FlowImageLoader", "saveImageToStorage, file: " + pathBuilder.toString() + filename);

        } catch (IOException e) {
            Logger.error("FlowImageLoader", "saveImageToStorage failed");
            e.printStackTrace();
        }
    }

    public void clearCache() {
        cache.evictAll();
    }

    /**
     * Decodes and circles the resource only once per resource and colour pair, then reuses the
     * cached result.
     */
    public void setResourceImage(ImageView imageView, int resourceId, int borderColor) {
        Bitmap noImageBitmap = cache.get(Integer.toString(resourceId) + Integer.toString(borderColor));
        if (noImageBitmap != null) {
            Logger.verbose("FlowImageLoader", "Setting resource image from cache");
        } else {
            noImageBitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
            noImageBitmap = makeCircular(noImageBitmap, borderColor);
            cache.put(Integer.toString(resourceId) + Integer.toString(borderColor), noImageBitmap);
        }
        imageView.setImageBitmap(noImageBitmap);
    }

    public void setUserImage(String imagePath, ImageView imageView, int noImageResource, int borderColor) {
        // Shows the placeholder first, so the view keeps it when the user file cannot be decoded.
        setResourceImage(imageView, noImageResource, borderColor);
        Bitmap userBitmap = cache.get(imagePath + Integer.toString(borderColor));
        if (userBitmap != null) {
            Logger.verbose("FlowImageLoader", "Setting user image from cache");
        } else {
            Logger.verbose("FlowImageLoader", "Loading user image from storage");
            // Decoding runs on the calling thread; decodeFile returns null for a missing or
            // unreadable file, and nothing is cached in that case.
            userBitmap = BitmapFactory.decodeFile(imagePath);
            if (userBitmap != null) {
                userBitmap = makeCircular(userBitmap, borderColor);
                cache.put(imagePath + Integer.toString(borderColor), userBitmap);
            }
        }
        if (userBitmap != null) {
            imageView.setImageBitmap(userBitmap);
        }
    }

    /**
     * A cache hit is shown at once; a miss is loaded in the background, and the view is shown on
     * success or hidden on failure.
     */
    public void setImage(String url, ImageView imageView) {
        Bitmap cachedImage = cache.get(url);
        if (cachedImage != null) {
            Logger.verbose("FlowImageLoader", "Setting image from cache");
            imageView.setImageBitmap(cachedImage);
            imageView.setVisibility(View.VISIBLE);
        } else {
            loadRemote(url, imageView);
        }
    }

    /**
     * Runs the callback synchronously on the caller's thread, and only when a bitmap was found or
     * decoded; otherwise it is never called.
     */
    public void loadUserImage(String imagePath, int borderColor, Function1<Bitmap, Unit> callback) {
        Bitmap userBitmap = cache.get(imagePath + Integer.toString(borderColor));
        if (userBitmap != null) {
            Logger.verbose("FlowImageLoader", "Loading user image from cache");
        } else {
            Logger.verbose("FlowImageLoader", "Loading user image from storage");
            userBitmap = BitmapFactory.decodeFile(imagePath);
            if (userBitmap != null) {
                userBitmap = makeCircular(userBitmap, borderColor);
                cache.put(imagePath + Integer.toString(borderColor), userBitmap);
            }
        }
        if (userBitmap != null) {
            callback.invoke(userBitmap);
        }
    }

    private static class BitmapCache extends LruCache<String, Bitmap> {
        BitmapCache(int maxSize) {
            super(maxSize);
        }

        protected int sizeInKb(String key, Bitmap value) {
            return value.getByteCount() / 1024;
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            return sizeInKb(key, value);
        }
    }
}
