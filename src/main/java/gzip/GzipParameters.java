package gzip;

import java.util.zip.Deflater;

/**
 * GZIP parameters, more specifically this parameters are used for the header of GZIP compressed
 * streams.
 * It also allows setting a GZIP compression level.
 */
public class GzipParameters {

    /**
     * Defaults to -1, the Deflater default level, which the header encodes as extra flag 0.
     */
    private int compressionLevel = Deflater.DEFAULT_COMPRESSION;

    private int operatingSystem = 255; // unknown OS

    /**
     * Non-null indicates the original filename of the uncompressed file. Null indicates unspecified
     * (none).
     */
    private String fileName;

    /**
     * Non-null indicates a comment field. Null indicates unspecified (none).
     */
    private String comment;

    /**
     * The modification time of the uncompressed file in milliseconds since January 1, 1970.
     */
    private long modificationTime;

    /**
     * Caps each deflate drain at this many bytes. There is no setter, so it is always 512.
     */
    private int bufferSize = 512;

    public int getBufferSize() {
        return bufferSize;
    }

    /**
     * Returns the comment field or null.
     *
     * @see #setComment(String)
     */
    public String getComment() {
        return comment;
    }

    /**
     * Returns the compression level.
     *
     * @see #setCompressionLevel(int)
     */
    public int getCompressionLevel() {
        return compressionLevel;
    }

    /**
     * Returns the file name of the uncompressed file or null.
     *
     * @see #setFileName(String)
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * Returns the modification time.
     *
     * @see #setModificationTime(long)
     */
    public long getModificationTime() {
        return modificationTime;
    }

    /**
     * Returns the GZIP operating system id.
     *
     * @see #setOperatingSystem(int)
     */
    public int getOperatingSystem() {
        return operatingSystem;
    }

    /**
     * Sets the comment of the GZIP.
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Sets the compression level.
     *
     * @param compressionLevel Compression level as defined by the {@link Deflater} constants.
     */
    public void setCompressionLevel(int compressionLevel) {
        // Accepts -1 through 9; for example, 0 stores without compression and 10 throws.
        if (compressionLevel < Deflater.DEFAULT_COMPRESSION ||
            compressionLevel > Deflater.BEST_COMPRESSION) {
            throw new IllegalArgumentException("Invalid gzip compression level: " +
                                               compressionLevel);
        }
        this.compressionLevel = compressionLevel;
    }

    /**
     * Sets the original file name.
     */
    public void setFileName(String fileName) {
        // null leaves the name field and its flag bit out of the header.
        this.fileName = fileName;
    }

    /**
     * Sets the modification time.
     */
    public void setModificationTime(long mtime) {
        // Takes milliseconds, but only whole seconds reach the header, so 2500 becomes 2. The
        // default of 0 writes a zero time.
        this.modificationTime = mtime;
    }

    /**
     * Sets the operating system id of the GZIP.
     */
    public void setOperatingSystem(int operatingSystem) {
        // Not range-checked, and only the low byte is written, so 256 ends up as 0.
        this.operatingSystem = operatingSystem;
    }

}
