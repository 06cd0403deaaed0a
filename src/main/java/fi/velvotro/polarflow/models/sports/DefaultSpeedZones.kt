/*
 * Picks the default speed zones for a sport in two steps: its parent and own sport IDs are first
 * mapped to a SpeedZoneCategory, and that category then selects one of the preset zone lists in
 * SpeedZoneUtils. The parent ID is checked first, so walking, running and most cycling sports are
 * settled by their parent alone. Only when the parent is none of those three does the sport's own
 * ID decide. The methods sit in a companion object and keep no state.
 */
package fi.velvotro.polarflow.models.sports

import app.units.SpeedZoneUtils
import fi.velvotro.polarmathadt.types.Sport
import fi.velvotro.remote.representation.protobuf.Structures

class DefaultSpeedZones {
    companion object {
        @SuppressWarnings("ComplexMethod")
        fun getSpeedZoneCategory(sportIds: SportIds) : SpeedZoneCategory {
            val parentSport = sportIds.parentSportId
            val sportId = sportIds.sportId

            return getSpeedZoneCategory(parentSport, sportId)
        }

        @SuppressWarnings("ComplexMethod")
        fun getSpeedZoneCategory(parentSport: Int, sportId: Int) : SpeedZoneCategory {
            // The parent takes precedence: for example, parent RUNNING with any sportId yields
            // RUNNING without consulting handleOtherSports.
            return when (parentSport) {
                Sport.WALKING.value -> {
                    SpeedZoneCategory.WALKING
                }
                Sport.CYCLING.value -> {
                    when (sportId) {
                        // Mountain biking and off-road duathlon or triathlon cycling get the OTHER
                        // category even though their parent is cycling, so they do not receive the
                        // cycling zones.
                        Sport.MOUNTAIN_BIKING.value, Sport.OFFROADDUATHLON_CYCLING.value, Sport.OFFROADTRIATHLON_CYCLING.value -> {
                            SpeedZoneCategory.OTHER
                        }
                        else -> {
                            SpeedZoneCategory.CYCLING
                        }
                    }
                }
                Sport.RUNNING.value -> {
                    SpeedZoneCategory.RUNNING
                }
                else -> {
                    handleOtherSports(sportId)
                }
            }
        }

        private fun handleOtherSports(sportId: Int) : SpeedZoneCategory {
            // Matches only the sport's own ID. The listed team, field, riding, rowing and paddling
            // sports share running zones, trotting and windsurfing share cycling zones, and any
            // unlisted ID falls back to OTHER.
            return when (sportId) {
                Sport.AMERICAN_FOOTBALL.value,
                Sport.BASEBALL.value,
                Sport.BASKETBALL.value,
                Sport.CRICKET.value,
                Sport.FIELD_HOCKEY.value,
                Sport.FINNISH_BASEBALL.value,
                Sport.FLOORBALL.value,
                Sport.FUTSAL.value,
                Sport.HANDBALL.value,
                Sport.RUGBY.value,
                Sport.SOCCER.value,
                Sport.ORIENTEERING.value,
                Sport.RIDING.value,
                Sport.ROWING.value,
                Sport.WATERSPORTS_CANOEING.value,
                Sport.WATERSPORTS_KAYAKING.value -> {
                    SpeedZoneCategory.RUNNING
                }

                Sport.TROTTING.value,
                Sport.WATERSPORTS_WINDSURFING.value -> {
                    SpeedZoneCategory.CYCLING
                }

                else -> {
                    SpeedZoneCategory.OTHER
                }
            }
        }

        fun getDefaultSpeedZoneList(parentSport: Int, sportId: Int): List<Structures.PbSpeedZone> {
            // Example: parent CYCLING with sportId MOUNTAIN_BIKING maps to OTHER, so
            // DEFAULT_SPEED_ZONES_OTHER is returned.
            return when (getSpeedZoneCategory(parentSport, sportId)) {
                SpeedZoneCategory.WALKING -> {
                    SpeedZoneUtils.DEFAULT_SPEED_ZONES_WALKING
                }
                SpeedZoneCategory.RUNNING -> {
                    SpeedZoneUtils.DEFAULT_SPEED_ZONES_RUNNING
                }
                SpeedZoneCategory.CYCLING -> {
                    SpeedZoneUtils.DEFAULT_SPEED_ZONES_CYCLING
                }
                SpeedZoneCategory.OTHER -> {
                    SpeedZoneUtils.DEFAULT_SPEED_ZONES_OTHER
                }
                else -> {
                    SpeedZoneUtils.DEFAULT_SPEED_ZONES_OTHER
                }
            }
        }
    }
}
