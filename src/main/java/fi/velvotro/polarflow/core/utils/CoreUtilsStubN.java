/*
 * Declares an empty abstract class with no fields or methods.
 */
package fi.velvotro.polarflow.core.utils;

public abstract class CoreUtilsStubN {
}
