/*
 * Declares only a private log tag constant and no other members.
 */
package fi.velvotro.polarflow.data.device.sync;

public final class WriteUserNameArabicaDevKt {

    private static final String TAG = "WriteUserNameArabicaDev";
}
