/*
 * Range decoder that reads its header in the constructor, then pulls one byte from the stream each
 * time normalize finds the top byte of range empty.
 */
package app.lzma;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.tukaani.xz.CorruptedInputException;

public final class StreamRangeDecoder extends RangeDecoder {

    private final DataInputStream input;

    public StreamRangeDecoder(InputStream in) throws IOException {
        input = new DataInputStream(in);

        if (input.readUnsignedByte() != 0x00) {
            throw new CorruptedInputException();
        }

        code = input.readInt();
        range = 0xFFFFFFFF;
    }

    @Override
    public void normalize() throws IOException {
        if ((range & 0xFF000000) == 0) {
            code = (code << 8) | input.readUnsignedByte();
            range <<= 8;
        }
    }

    /**
     * The stream length is unknown here, so only a zero code is checked.
     */
    public boolean isFinished() {
        return code == 0;
    }
}
