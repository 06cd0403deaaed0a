/*
 * Holds only a private constant TAG string, visible to this class alone.
 */
package fi.velvotro.polarflow.data.userphysicalinformation_data;

public final class UserPhysicalInformationRepositoryKt {
    private static final String TAG = "UserPhysicalInformationRepository";
}
