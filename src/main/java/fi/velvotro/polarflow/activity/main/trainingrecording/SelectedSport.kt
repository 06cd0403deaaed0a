/*
 * Holds the chosen sport with its optional quick target and whether imperial units apply.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import fi.velvotro.polarflow.models.sports.SportReference
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetData

data class SelectedSport(val sport: SportReference?, val trainingTarget: QuickTargetData?, val imperialUnits: Boolean)
