/*
 * Empty abstract class with no members; it adds no state or behaviour to the classes that extend
 * it.
 */
package fi.velvotro.polarflow.data;

public abstract class AbstractDataMarker {
}
