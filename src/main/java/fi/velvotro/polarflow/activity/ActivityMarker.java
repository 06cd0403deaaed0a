/*
 * Empty abstract class with no members, so only its type carries meaning.
 */
package fi.velvotro.polarflow.activity;

public abstract class ActivityMarker {}
