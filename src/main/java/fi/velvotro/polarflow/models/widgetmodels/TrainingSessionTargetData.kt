/*
 * Holds two ids, a sport name, a Joda start time and a target name.
 */
package fi.velvotro.polarflow.models.widgetmodels

import org.joda.time.DateTime

data class TrainingSessionTargetData(val sugarId: Long, val sportId: Int, val sportName: String, val startTime: DateTime, val targetName: String)
