/*
 * An empty abstract class with no members; it cannot be instantiated directly.
 */
package fi.velvotro.polarflow.util;

public abstract class AbstractMarkerTwo {}
