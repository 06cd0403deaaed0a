// Stand-in for the part of the vendor PFTP library that the tree lacks (com.velvotro.pftp; only part of it is vendored in src/main/java).
package com.velvotro.pftp;

public final class PftpFileOps {
    private PftpFileOps() {
    }

    /** Bytes that a file operation reads into or writes from; bytes is the same array as data. */
    public static class ByteRef {
        public byte[] data;

        public ByteRef(byte[] data) {
            this.data = data;
        }

        public byte[] getBytes() {
            return data;
        }

        public void setBytes(byte[] bytes) {
            this.data = bytes;
        }
    }
}
