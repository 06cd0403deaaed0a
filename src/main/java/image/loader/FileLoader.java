/*
 * Glide model loader that reads a File into one ByteBuffer. The factory builds a stateless loader,
 * and the loader pairs each file with a fetcher keyed by that file. The fetcher reads the whole
 * file when loadData is called and reports either the buffer or the IOException to the callback.
 */
package image.loader;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A simple model loader that reads {@link File}s into {@link ByteBuffer}s.
 */
public class FileLoader implements ModelLoader {

    private static final class ByteBufferFileFetcher implements DataFetcher {

        private final File file;

        ByteBufferFileFetcher(final File file) {
            super();
            this.file = file;
        }

        @Override
        public Class getDataClass() {
            return ByteBuffer.class;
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
            try {
                // ByteBufferUtil.fromFile does the read; only IOException is caught, so any other
                // exception leaves this method.
                callback.onDataReady(ByteBufferUtil.fromFile(file));
            } catch (IOException e) {
                // The debug message is written only when the tag is loggable at the given level;
                // the failure is passed to the callback in either case.
                if (Log.isLoggable("ByteBufferFileLoader", 3)) {
                    Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                }
                callback.onLoadFailed(e);
            }
        }
    }

    public static class FileLoaderFactory implements ModelLoaderFactory {

        public FileLoaderFactory() {
            super();
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new FileLoader();
        }
    }

    public FileLoader() {
        super();
    }

    @Override
    public LoadData buildLoadData(final Object model, final int width, final int height, final Options options) {
        return this.buildLoadDataForFile(((File) model), width, height, options);
    }

    @Override
    public boolean handles(final Object model) {
        return this.handlesFile(((File) model));
    }

    public LoadData buildLoadDataForFile(final File file, final int width, final int height, final Options options) {
        // The File is the cache key, so equal paths share an entry, because File.equals compares
        // abstract paths.
        return new LoadData(new ObjectKey(file), new ByteBufferFileFetcher(file));
    }

    public boolean handlesFile(final File file) {
        // Accepts every file, with no check of the path.
        return true;
    }
}
