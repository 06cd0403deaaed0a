/*
 * A single-method contract that maps one Object value to another.
 */
package fi.velvotro.polarflow.util;

public interface ValueTransformer {
    Object transform(Object value);
}
