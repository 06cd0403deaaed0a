/*
 * Marker interface declaring no methods for implementers.
 */
package fi.velvotro.polarflow.activity.main.myday.compose;

public interface MyDayComposeMarker {
}
