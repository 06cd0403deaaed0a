/*
 * A Glide data rewinder for ByteBuffer input, plus the factory Glide uses to create one per
 * buffer; each rewind moves the same buffer back to its start.
 */
package app.image.buffer;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferResource implements DataRewinder<ByteBuffer> {
    private final ByteBuffer buffer;

    /**
     * Holds no resources of its own, so cleanup does nothing.
     */
    @Override
    public void cleanup() {
    }

    public ByteBufferResource(ByteBuffer resizableByteBuffer) {
        this.buffer = resizableByteBuffer;
    }

    /**
     * Resets the position to 0 so each reader starts at the first byte; the cast to Buffer calls
     * the base-class method, whose return type differs on newer JDKs.
     */
    @Override
    public ByteBuffer rewindAndGet() {
        ((Buffer) this.buffer).position(0);
        return this.buffer;
    }

    public static class ByteBufferRewinderFactory implements DataRewinder.Factory<ByteBuffer> {
        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            return buildRewinder(data);
        }

        @Override
        public Class getDataClass() {
            return ByteBuffer.class;
        }

        /**
         * Wraps the given buffer as is; no copy is made.
         */
        public DataRewinder<ByteBuffer> buildRewinder(ByteBuffer data) {
            return new ByteBufferResource(data);
        }
    }
}
