/*
 * Abstract base type with no members or behaviour of its own.
 */
package fi.velvotro.polarflow.activity.list;

public abstract class ListEntryBase {}
