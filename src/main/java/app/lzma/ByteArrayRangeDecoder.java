/*
 * Range decoder fed from an in-memory buffer taken from an ArrayCache: initialize fills the
 * buffer, normalize consumes it, and copyBufferTo returns it.
 */
package app.lzma;

import java.io.DataInputStream;
import java.io.IOException;

import org.tukaani.xz.ArrayCache;

import org.tukaani.xz.CorruptedInputException;

/**
 * Not thread-safe.
 */
public final class ByteArrayRangeDecoder extends RangeDecoder {

    private final byte[] buffer;
    private int position;

    public ByteArrayRangeDecoder(int inputSize, ArrayCache bab) {
        // initialize reads the 5 header bytes (a zero byte and the initial code) without storing
        // them.
        buffer = bab.getByteArray(inputSize - 5, false);
        position = buffer.length;
    }

    @Override
    public void normalize() throws CorruptedInputException {
        if ((range & 0xFF000000) == 0) {
            try {
                code = (code << 8) | (buffer[position++] & 0xFF);
                range <<= 8;
            } catch (ArrayIndexOutOfBoundsException e) {
                throw new CorruptedInputException();
            }
        }
    }

    public boolean isFinished() {
        return position == buffer.length && code == 0;
    }

    public void initialize(DataInputStream input, int inputSize) throws IOException {
        if (inputSize < 5) {
            throw new CorruptedInputException();
        }

        if (input.readUnsignedByte() != 0x00) {
            throw new CorruptedInputException();
        }

        code = input.readInt();
        range = 0xFFFFFFFF;
        int length = inputSize - 5;
        // Data is stored right-aligned, so input always ends at buffer.length: with a 100-byte
        // buffer and inputSize 45, the 40 data bytes land at 60 to 99.
        position = buffer.length - length;
        input.readFully(buffer, position, length);
    }

    public void copyBufferTo(ArrayCache out) {
        out.putArray(buffer);
    }
}
