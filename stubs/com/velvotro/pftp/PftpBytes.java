// Stand-in for the part of the vendor PFTP library that the tree lacks (com.velvotro.pftp; only part of it is vendored in src/main/java).
package com.velvotro.pftp;

public final class PftpBytes {
    private PftpBytes() {
    }

    /** A byte array that a file operation reads into or writes from. */
    public static class ByteArrayRef {
        public byte[] bytes;

        public ByteArrayRef(byte[] bytes) {
            this.bytes = bytes;
        }
    }
}
