/*
 * Immutable patch limits that Gson maps to patchVer, patchSize and patchNum; instances built
 * through the constructor carry version "0". DEFAULT sets size to 32 * 1024 * 1024 = 33,554,432
 * and count to 10.
 */
package app.patch;

import com.google.gson.annotations.SerializedName;

public class PatchInfo {

    public static final PatchInfo DEFAULT = new PatchInfo(32 * 1024 * 1024, 10);

    @SerializedName("patchVer")
    private final String version;
    @SerializedName("patchSize")
    private final long size;
    @SerializedName("patchNum")
    private final int count;

    public PatchInfo(long size, int count) {
        version = "0";
        this.size = size;
        this.count = count;
    }

    public String getVersion() {
        return version;
    }

    public long getSize() {
        return size;
    }

    public int getCount() {
        return count;
    }
}
