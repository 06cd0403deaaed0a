/*
 * Declares an abstract class with no fields or methods.
 */
package fi.velvotro.polarflow.activity.list;

public abstract class ListPlaceholder {
}
