/*
 * Target state carrying the date a new target is proposed to start.
 */
package fi.velvotro.polarflow.activity.main.trainingsessiontarget

import org.joda.time.LocalDate

class ProposedStartDateTarget(val proposedTargetStartDate :LocalDate) : TrainingSessionTargetState()
