/*
 * Holds one session's sport, duration as text, Joda timestamp and cardio load.
 */
package fi.velvotro.polarflow.models.widgetmodels

import org.joda.time.DateTime

data class TrainingSessionData(val sportId: Int, val sportName: String, val duration: String, val date: DateTime, val cardioLoad: Int)
