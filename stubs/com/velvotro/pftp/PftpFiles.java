// Stand-in for the part of the vendor PFTP library that the tree lacks (com.velvotro.pftp; only part of it is vendored in src/main/java).
package com.velvotro.pftp;

public final class PftpFiles {
    private PftpFiles() {
    }

    /** The content of a device file, filled in by a read. */
    public static class FileContent {
        public byte[] data;

        public FileContent(byte[] data) {
            this.data = data;
        }
    }
}
