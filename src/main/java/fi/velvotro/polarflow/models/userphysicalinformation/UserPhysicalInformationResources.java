/*
 * Final class with a private constructor, so no code outside it can create an instance.
 */
package fi.velvotro.polarflow.models.userphysicalinformation;

public final class UserPhysicalInformationResources {

    private UserPhysicalInformationResources() { }
}
