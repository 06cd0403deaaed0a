/*
 * Holds no members, and its private constructor prevents any instance.
 */
package fi.velvotro.polarflow.models.partners;

public final class PartnersResourceIds {

    private PartnersResourceIds() {
    }
}
