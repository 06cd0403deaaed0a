/*
 * Writes a GZIP stream by hand around a raw Deflater: the constructor writes the header at once,
 * each write compresses its input into the shared buffer and feeds the CRC, and finish drains the
 * deflater and appends the CRC and size trailer. Calls must follow the order construct, write,
 * then finish or close; after finish any write fails. The header fields come from GzipParameters.
 */
package gzip;

import io.count.AbstractOutputStream;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.GZIPInputStream;

/**
 * It's similar to {@link java.util.zip.GZIPOutputStream} however it allows passing {@link GzipParameters}, which
 * can be used to set the original file name, modification time and comment of the GZIP stream.
 */
public class GzipOutputStream extends AbstractOutputStream {

    private final OutputStream out;
    private final Deflater deflater;
    private final byte[] buffer;
    private final CRC32 crc = new CRC32();

    private boolean closed;

    /**
     * Creates a GzipOutputStream with the default parameters.
     */
    public GzipOutputStream(OutputStream out) throws IOException {
        this(out, new GzipParameters());
    }

    public GzipOutputStream(OutputStream output, GzipParameters parameters) throws IOException {
        super();
        out = output;
        int level = parameters.getCompressionLevel();
        // The true argument makes the Deflater emit raw deflate data with no zlib wrapper, so this
        // class writes the GZIP header and trailer itself.
        deflater = new Deflater(level, true);
        buffer = new byte[parameters.getBufferSize()];
        // The header goes out during construction, so creating the stream already writes to the
        // target even if no data follows.
        writeHeader(parameters);

    }

    @Override
    public void write(int b) throws IOException {
        // Only the low eight bits of the int are kept, as OutputStream requires.
        write(new byte[]{(byte) (b & 0xff)}, 0, 1);
    }

    @Override
    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // Once finish has run, the deflater reports finished, so any further data is rejected
        // instead of being placed after the trailer.
        if (deflater.finished()) {
            throw new IOException(
                    "Cannot write more data, the end of the compressed data stream has been " +
                    "reached");
        } else if (len > 0) {
            deflater.setInput(b, off, len);
            // Drains compressed output in chunks of at most the buffer size until the deflater has
            // taken all input; a 512-byte buffer and 2000 compressible bytes may still need only
            // one chunk.
            while (!deflater.needsInput())
                drainDeflater();
            // The CRC is computed over the uncompressed bytes, as the GZIP trailer requires.
            crc.update(b, off, len);
        }
    }

    private void drainDeflater() throws IOException {
        int len = deflater.deflate(buffer, 0, buffer.length);
        if (len > 0) {
            out.write(buffer, 0, len);
        }
    }

    private void writeHeader(GzipParameters parameters) throws IOException {
        final String originalFileName = parameters.getFileName();
        final String comment = parameters.getComment();

        ByteBuffer headerbuffer = ByteBuffer.allocate(10);
        headerbuffer.order(ByteOrder.LITTLE_ENDIAN);

        headerbuffer.putShort((short) GZIPInputStream.GZIP_MAGIC); // magic
        headerbuffer.put((byte) Deflater.DEFLATED);
        // Flag bit 8 marks a zero-terminated file name and 16 a comment; a name with no comment
        // gives the byte 8.
        int val = (originalFileName == null ? 0 : 8) | (comment == null ? 0 : 16);
        headerbuffer.put((byte) val);
        // The milliseconds value is converted to seconds and truncated to 32 bits, which is what
        // the header field holds.
        headerbuffer.putInt((int) (parameters.getModificationTime() / 1000));

        // extra flags derived from the compression level
        val = parameters.getCompressionLevel();
        // Level 9 gives extra flag 2, level 1 gives 4, and any other level, including the default
        // of -1, gives 0.
        val = val == 9 ? 2 : val == 1 ? 4 : 0;
        headerbuffer.put((byte) val);
        headerbuffer.put((byte) parameters.getOperatingSystem());

        out.write(headerbuffer.array());

        // write original file name
        if (originalFileName != null) {
            // Characters outside ISO-8859-1 are replaced during encoding, and the following zero
            // byte ends the field.
            out.write(originalFileName.getBytes(StandardCharsets.ISO_8859_1));
            out.write(0);
        }

        // write comment
        if (comment != null) {
            out.write(comment.getBytes(StandardCharsets.ISO_8859_1));
            out.write(0);
        }
    }

    private void writeTrailer() throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt((int) crc.getValue());
        // The size field is the deflater's total input count, which equals the bytes passed to
        // write.
        buffer.putInt(deflater.getTotalIn());
        out.write(buffer.array());
    }

    /**
     * Finish compressing the data without closing the stream. It is not necessary to call this
     * method
     * in general, {@link #close()} does it already.
     */
    public void finish() throws IOException {
        // The finished check means the trailer is written at most once, even if finish and then
        // close both run.
        if (!deflater.finished()) {
            deflater.finish();
            while (!deflater.finished()) {
                drainDeflater();
            }
            writeTrailer();
        }
    }

    @Override
    public void close() throws IOException {
        if (!closed) {
            // The finally block releases the deflater's native memory and closes the target even
            // when finish throws, and the closed flag makes a second close do nothing.
            try {
                finish();
            } finally {
                deflater.end();
                out.close();
                closed = true;
            }
        }
    }

    @Override
    public void flush() throws IOException {
        // Only the target is flushed; data still held inside the deflater stays there until more
        // input or finish.
        out.flush();
    }

}
