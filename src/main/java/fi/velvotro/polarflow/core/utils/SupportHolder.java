/*
 * Declares an abstract class that has no members at all.
 */
package fi.velvotro.polarflow.core.utils;

public abstract class SupportHolder {}
