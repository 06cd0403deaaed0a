/*
 * Bundles the session and target lists with a start-of-week preference, so they pass around as one
 * value.
 */
package fi.velvotro.polarflow.models.widgetmodels

import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek

data class SessionsAndTargetsWidgetDataPackage(val sessions: List<TrainingSessionData>, val targets: List<TrainingSessionTargetData>, val startDayOfWeek: StartDayOfWeek)
