/*
 * Defines bit flags meant to be combined with bitwise OR, so ALL sets all three bits and equals 7.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer;

public final class SyncParametersKt {
    public static final int NONE = 0;
    public static final int DEVICE = 1;
    public static final int LOCAL = 1 << 1;
    public static final int REMOTE = 1 << 2;
    public static final int ALL = DEVICE | LOCAL | REMOTE;
}
