package io.count;

import java.io.InputStream;

/**
 * An input stream that counts the number of bytes that have been read.
 * 
 */
public abstract class CountingInputStream extends InputStream {

    /**
     * Total bytes read; -1 results are never added.
     */
    private long count;

    /**
     * Adds the result of a read to the count.
     * 
     * @param value the value returned by the read.
     */
    protected void onByteRead(final int value) {
        this.addBytes(value);
    }

    /**
     * Adds the given number of bytes to the count; -1 is ignored.
     * 
     * @param value the value to add.
     */
    protected void addBytes(long value) {
        // -1 is the end-of-stream result of InputStream reads, so it must not reduce the count.
        if (value != (-1L)) {
            this.count += value;
        }
    }

}
