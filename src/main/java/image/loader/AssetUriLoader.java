package image.loader;

import android.content.res.AssetManager;
import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.Options;

/**
 * Model loader for file:///android_asset/ {@link Uri}s that opens the assets
 * through an {@link AssetManager}.
 */
public class AssetUriLoader implements ModelLoader {

    /**
     * Length of the "file:///android_asset/" prefix.
     */
    private static final int ASSET_PREFIX_LENGTH;

    /**
     * Decides which kind of fetcher is built; it is set by the factory that created this loader.
     */
    private final AssetFetcherFactory factory;
    private final AssetManager assetManager;

    public interface AssetFetcherFactory {

        DataFetcher createFetcher(AssetManager assetManager, String path);
    }

    public static class AssetStreamLoaderFactory implements ModelLoaderFactory, AssetFetcherFactory {

        private final AssetManager assetManager;

        public AssetStreamLoaderFactory(AssetManager assetManager) {
            super();
            this.assetManager = assetManager;
        }

        @Override
        public DataFetcher createFetcher(AssetManager assetManager, String path) {
            return new com.bumptech.glide.load.data.StreamAssetPathFetcher(assetManager, path);
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new AssetUriLoader(assetManager, this);
        }
    }

    public static class AssetPathLoaderFactory implements ModelLoaderFactory, AssetFetcherFactory {

        private final AssetManager assetManager;

        public AssetPathLoaderFactory(AssetManager assetManager) {
            super();
            this.assetManager = assetManager;
        }

        @Override
        public DataFetcher createFetcher(AssetManager assetManager, String path) {
            return new com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher(assetManager, path);
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new AssetUriLoader(assetManager, this);
        }
    }

    static {
        // Computed once when the class loads; the prefix is 22 characters long.
        ASSET_PREFIX_LENGTH = "file:///android_asset/".length();
    }

    public AssetUriLoader(final AssetManager assetManager, final AssetFetcherFactory factory) {
        super();
        this.assetManager = assetManager;
        this.factory = factory;
    }

    @Override
    public LoadData buildLoadData(final Object model, final int width, final int height, final Options options) {
        return this.buildLoadDataForUri(((Uri) model), width, height, options);
    }

    @Override
    public boolean handles(final Object model) {
        return this.isAssetUri(((Uri) model));
    }

    public LoadData buildLoadDataForUri(final Uri uri, final int width, final int height, final Options options) {
        String filename = uri.toString().substring(AssetUriLoader.ASSET_PREFIX_LENGTH);
        return new LoadData(new ObjectKey(uri), this.factory.createFetcher(this.assetManager, filename));
    }

    public boolean isAssetUri(final Uri uri) {
        boolean result;
        if ("file".equals(uri.getScheme()) && (!uri.getPathSegments().isEmpty()) && ("android_asset".equals(uri
                .getPathSegments().get(0)))) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
