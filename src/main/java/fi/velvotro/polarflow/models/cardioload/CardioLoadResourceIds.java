/*
 * Declares a final class with no members that cannot be instantiated from outside itself.
 */
package fi.velvotro.polarflow.models.cardioload;

public final class CardioLoadResourceIds {

    private CardioLoadResourceIds() { }
}
