/*
 * Holds only a private log tag string and declares no methods.
 */
package fi.velvotro.polarflow.data.jumptest;

public final class JumpTestArabicaDevKt {
    private static final String TAG = "JumpTestArabicaDev";
}
