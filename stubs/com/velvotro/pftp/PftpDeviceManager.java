// Stand-in for the part of the vendor PFTP library that the tree lacks (com.velvotro.pftp; only part of it is vendored in src/main/java).
package com.velvotro.pftp;

public final class PftpDeviceManager {
    private PftpDeviceManager() {
    }

    /** The content of a device file, filled in by a read. */
    public static class FileData {
        public byte[] data;

        public FileData(byte[] data) {
            this.data = data;
        }
    }
}
