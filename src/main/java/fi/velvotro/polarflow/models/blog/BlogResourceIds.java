/*
 * Declares a final class with no members that cannot be instantiated from outside itself.
 */
package fi.velvotro.polarflow.models.blog;

public final class BlogResourceIds {

    private BlogResourceIds() { }
}
