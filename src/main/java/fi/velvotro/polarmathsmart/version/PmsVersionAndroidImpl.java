/*
 * Supplies the PMS version by delegating directly to a native method resolved through JNI at
 * runtime.
 */
package fi.velvotro.polarmathsmart.version;

/**
 * JNI interface for PMS version.
 */
public class PmsVersionAndroidImpl implements PmsVersion {

    @Override
    public PmsVersionInfo getPmsVersion() {
        return native_getPmsVersion();
    }

    private native PmsVersionInfo native_getPmsVersion();
}
