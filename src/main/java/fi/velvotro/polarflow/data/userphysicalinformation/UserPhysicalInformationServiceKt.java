/*
 * Holds only a private log tag constant and no other members.
 */
package fi.velvotro.polarflow.data.userphysicalinformation;

public final class UserPhysicalInformationServiceKt
{
    private static final String TAG = "UserPhysicalInformationService";
}
