/*
 * Declares an abstract class with no fields, methods or constructors.
 */
package fi.velvotro.polarflow.core.utils;

public abstract class UtilsConstantsHolder {
}
