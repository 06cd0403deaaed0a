/*
 * Holds only a private constant TAG string, visible to this class alone.
 */
package fi.velvotro.polarflow.data.userphysicalinformation_data;

public final class UserPhysicalInformationSyncKt {
    private static final String TAG = "UserPhysicalInformationSync";
}
