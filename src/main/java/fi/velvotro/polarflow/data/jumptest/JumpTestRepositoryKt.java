/*
 * Holds only a private log tag string and declares no methods.
 */
package fi.velvotro.polarflow.data.jumptest;

public final class JumpTestRepositoryKt {
    private static final String TAG = "JumpTestRepository";
}
