/*
 * Describes a map snapshot by its time, theme and type, and instances with equal values are equal.
 */
package fi.velvotro.polarflow.models.trainingsession.route

import org.joda.time.DateTime

data class MapSnapshot(val dateTime: DateTime, val theme: MapSnapshotTheme, val type: MapSnapshotType)
