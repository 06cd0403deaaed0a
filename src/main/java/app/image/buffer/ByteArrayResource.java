/*
 * A Glide resource that holds a byte array and reports its length as its size.
 */
package app.image.buffer;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

public class ByteArrayResource implements Resource<byte[]> {
    private final byte[] data;

    public ByteArrayResource(byte[] bytes) {
        // Rejects a null array up front.
        this.data = Preconditions.checkNotNull(bytes);
    }

    /**
     * Nothing is pooled, so recycling does nothing.
     */
    @Override
    public void recycle() {
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public int getSize() {
        return this.data.length;
    }

    @Override
    public byte[] get() {
        return this.data;
    }
}
