/*
 * Empty abstract base class; it declares no fields or methods, so subclasses inherit nothing from
 * it.
 */
package fi.velvotro.polarflow.data;

public abstract class AbstractDataHolder {
}
