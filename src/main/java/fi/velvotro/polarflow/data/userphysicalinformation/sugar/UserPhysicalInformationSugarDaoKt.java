/*
 * Declares one private string constant named as a log tag, and no other members.
 */
package fi.velvotro.polarflow.data.userphysicalinformation.sugar;

public final class UserPhysicalInformationSugarDaoKt {
    private static final String TAG = "UserPhysicalInformationSugarDao";
}
