/*
 * Holds only a public log tag constant.
 */
package fi.velvotro.polarflow.data.registration;

public final class RegistrationRepositoryKt {
    public static final String TAG = "RegistrationRepository";
}
