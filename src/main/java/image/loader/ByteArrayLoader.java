/*
 * Glide model loader for byte arrays that hands the bytes to the decoder either as a ByteBuffer or
 * as an InputStream. A factory supplies a ByteArrayConverter, and the loader wraps each array in a
 * fetcher that carries that converter. The fetcher converts on load and reports the result at once
 * through the callback. Nothing is opened, so cleanup and cancel have no work.
 */
package image.loader;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.Options;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * A {@link ModelLoader} that uses the bytes contained inside a byte[] to turn
 * model objects (which have been encoded as byte[]s) into data.
 */
public class ByteArrayLoader implements ModelLoader {

    /**
     * Holds a reference to the array rather than a copy, so changes made to the array before
     * loading are seen.
     */
    private static class ByteArrayFetcher implements DataFetcher {

        private final ByteArrayConverter converter;
        private final byte[] data;

        ByteArrayFetcher(final byte[] data, final ByteArrayConverter converter) {
            super();
            this.data = data;
            this.converter = converter;
        }

        @Override
        public Class getDataClass() {
            return this.converter.getDataClass();
        }

        @Override
        public void cleanup() {}

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        public void cancel() {}

        @Override
        public void loadData(final Priority priority, final DataFetcher.DataCallback callback) {
            // Delivers the converted data synchronously on the calling thread; there is no failure
            // path.
            callback.onDataReady(this.converter.convert(data));
        }
    }

    public static class ByteArrayBufferLoaderFactory implements ModelLoaderFactory {

        public ByteArrayBufferLoaderFactory() {
            super();
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader(new ByteArrayConverter() {

                @Override
                public Class getDataClass() {
                    return ByteBuffer.class;
                }

                @Override
                public ByteBuffer convert(final byte[] model) {
                    // The buffer is backed by the model array itself, with position 0 and limit
                    // equal to its length.
                    return ByteBuffer.wrap(model);
                }
            });
        }
    }

    public static class ByteArrayStreamLoaderFactory implements ModelLoaderFactory {

        public ByteArrayStreamLoaderFactory() {
            super();
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader(new ByteArrayConverter() {

                @Override
                public Class getDataClass() {
                    return InputStream.class;
                }

                @Override
                public InputStream convert(final byte[] model) {
                    // The stream reads directly from the model array, from index 0 to its end.
                    return new ByteArrayInputStream(model);
                }
            });
        }
    }

    /**
     * Pairs the class reported by getDataClass with the object that convert produces; the two must
     * agree, because the fetcher reports this class for the data it delivers.
     */
    public interface ByteArrayConverter {

        Class getDataClass();

        Object convert(byte[] bytes);
    }

    private final ByteArrayConverter converter;

    public ByteArrayLoader(final ByteArrayConverter converter) {
        super();
        this.converter = converter;
    }

    @Override
    public LoadData buildLoadData(final Object model, final int width, final int height, final Options options) {
        return this.buildLoadDataForBytes(((byte[]) model), width, height, options);
    }

    @Override
    public boolean handles(final Object model) {
        return this.handlesBytes(((byte[]) model));
    }

    public LoadData buildLoadDataForBytes(final byte[] bytes, final int width, final int height, final Options options) {
        // The array object itself is the cache key; Java arrays compare by identity, so two arrays
        // with equal contents get separate keys.
        return new LoadData(new ObjectKey(bytes), new ByteArrayFetcher(bytes, this.converter));
    }

    public boolean handlesBytes(final byte[] bytes) {
        // Accepts every array, including an empty one.
        return true;
    }
}
