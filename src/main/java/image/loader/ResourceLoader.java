/*
 * Glide model loader that turns an Android resource id into a Drawable, an AssetFileDescriptor or
 * an InputStream. Each static factory method returns a factory that is also a ResourceOpener, and
 * building a loader hands it that opener. The loader creates a ResourceFetcher per request, using
 * the theme from the request options and the matching Resources. The fetcher opens the resource on
 * load, keeps the result so cleanup can close it through the same opener, and reports a missing id
 * as a failed load.
 */
package image.loader;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.content.res.Resources.Theme;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.resource.drawable.DrawableDecoderCompat;
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.Options;

import java.io.IOException;
import java.io.InputStream;

/**
 * A simple model loader that translates Android resource ids (
 * {@link Integer}s) to Android resource data.
 */
public final class ResourceLoader implements ModelLoader {

    /**
     * Opens resources as Drawables through its own context and the request theme; the Resources
     * argument is not used.
     */
    private static final class DrawableResourceLoaderFactory implements ModelLoaderFactory, ResourceOpener {

        private final Context context;

        DrawableResourceLoaderFactory(Context context) {
            super();
            this.context = context;
        }

        @Override
        public Class getDataClass() {
            return Drawable.class;
        }

        @Override
        public void close(Object data) {
            this.closeDrawable(((Drawable) data));
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new ResourceLoader(this.context, this);
        }

        /**
         * Drawables hold nothing to release here, so closing does nothing.
         */
        public void closeDrawable(Drawable data) {}

        @Override
        public Drawable open(Theme theme, Resources resources, int resourceId) {
            return DrawableDecoderCompat.getDrawable(this.context, resourceId, theme);
        }
    }

    private static final class FdResourceLoaderFactory implements ModelLoaderFactory, ResourceOpener {

        private final Context context;

        FdResourceLoaderFactory(Context context) {
            super();
            this.context = context;
        }

        @Override
        public Class getDataClass() {
            return AssetFileDescriptor.class;
        }

        @Override
        public void close(Object data) throws IOException {
            this.closeDescriptor(((AssetFileDescriptor) data));
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new ResourceLoader(this.context, this);
        }

        public void closeDescriptor(AssetFileDescriptor data) throws IOException {
            // Releases the descriptor that open produced; it is called from the fetcher's cleanup.
            data.close();
        }

        @Override
        public AssetFileDescriptor open(Theme theme, Resources resources, int resourceId) {
            // Throws Resources.NotFoundException for an unknown id, which the fetcher turns into
            // onLoadFailed.
            return resources.openRawResourceFd(resourceId);
        }
    }

    private static final class ResourceFetcher implements DataFetcher {

        /**
         * Result of the last open; it stays null when opening failed, so cleanup then skips close.
         */
        private Object data;
        private final ResourceOpener opener;
        private final int resourceId;
        private final Theme theme;
        private final Resources resources;

        ResourceFetcher(Theme theme, Resources resources, ResourceOpener opener, int resourceId) {
            super();
            this.theme = theme;
            this.resources = resources;
            this.opener = opener;
            this.resourceId = resourceId;
        }

        @Override
        public Class getDataClass() {
            return this.opener.getDataClass();
        }

        @Override
        public void cleanup() {
            if ((this.data != null)) {
                try {
                    // An IOException while closing is swallowed, so cleanup never throws it.
                    this.opener.close(this.data);
                } catch (IOException ioe) {
                }
            }
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        public void cancel() {}

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback callback) {
            try {
                // Stored before the callback, so cleanup can close it later.
                this.data = this.opener.open(this.theme, this.resources, this.resourceId);
                callback.onDataReady(this.data);
            } catch (Resources.NotFoundException e) {
                callback.onLoadFailed(e);
            }
        }
    }

    private static final class StreamResourceLoaderFactory implements ModelLoaderFactory, ResourceOpener {

        private final Context context;

        StreamResourceLoaderFactory(Context context) {
            super();
            this.context = context;
        }

        @Override
        public Class getDataClass() {
            return InputStream.class;
        }

        @Override
        public void close(Object data) throws IOException {
            this.closeStream(((InputStream) data));
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new ResourceLoader(this.context, this);
        }

        public void closeStream(InputStream data) throws IOException {
            data.close();
        }

        @Override
        public InputStream open(Theme theme, Resources resources, int resourceId) {
            // Raw stream of the resource, closed by closeStream during cleanup.
            return resources.openRawResource(resourceId);
        }
    }

    /**
     * Per-type strategy: open produces data of the class given by getDataClass, and close releases
     * that same object.
     */
    private interface ResourceOpener {

        Class getDataClass();

        void close(Object data) throws IOException;

        Object open(Theme theme, Resources resources, int resourceId);
    }

    private final Context appContext;

    public static ModelLoaderFactory fdFactory(Context context) {
        return new FdResourceLoaderFactory(context);
    }

    public static ModelLoaderFactory drawableFactory(Context context) {
        return new DrawableResourceLoaderFactory(context);
    }

    public static ModelLoaderFactory streamFactory(Context context) {
        return new StreamResourceLoaderFactory(context);
    }

    private final ResourceOpener opener;

    ResourceLoader(final Context context, final ResourceOpener opener) {
        super();
        // Keeps the application context taken from the given one; its Resources are used when the
        // request sets no theme.
        this.appContext = context.getApplicationContext();
        this.opener = opener;
    }

    @Override
    public LoadData buildLoadData(final Object model, final int width, final int height, final Options options) {
        return this.buildResourceData(((Integer) model), width, height, options);
    }

    @Override
    public boolean handles(final Object model) {
        return this.handlesResource(((Integer) model));
    }

    public LoadData buildResourceData(final Integer model, final int width, final int height, final Options options) {
        // The theme comes from the request options under the drawable decoder's THEME option and
        // may be absent.
        Theme theme = (Theme) options.get(ResourceDrawableDecoder.THEME);
        // With a theme, its Resources are used; with no theme option set, theme is null and
        // appContext.getResources() is passed instead. The boxed id is the cache key.
        return new LoadData(new ObjectKey(model), new ResourceFetcher(theme, theme != null ? theme.getResources() : this
                .appContext.getResources(), this.opener, model.intValue()));
    }

    public boolean handlesResource(final Integer model) {
        // Accepts every id; an invalid one fails later, in loadData.
        return true;
    }
}
