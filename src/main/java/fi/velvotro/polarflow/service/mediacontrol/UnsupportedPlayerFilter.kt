/*
 * Checks player names against a fixed list; isUnsupportedPlayer returns true only when the name
 * matches no entry, ignoring case.
 */
package fi.velvotro.polarflow.service.mediacontrol

abstract class UnsupportedPlayerFilter {
    companion object {
        private val unsupportedPlayers =
            listOf(
                "joox"
            )

        fun isUnsupportedPlayer(playerName: String) =
            unsupportedPlayers.none { player ->
                player.compareTo(playerName, ignoreCase = true) == 0
            }
    }
}
