package sleep.rhythm

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * Which parts of the sleep views the user has opened: the sleep rhythm of the week view and the
 * amount, solidity, regeneration and feeling sections of the day view. UserDataRepository keeps it
 * in the user preferences as the string of [serialize].
 */
data class SleepToggleStatus(
    var sleepVisible: Boolean = true,
    var rhythmVisible: Boolean = true,
    private var amountExpanded: Boolean = false,
    private var solidityExpanded: Boolean = false,
    private var regenerationExpanded: Boolean = false,
    private var feelingExpanded: Boolean = false
) {

    /**
     * Restores a status written by [serialize]; an empty or unreadable string gives the default
     * status.
     */
    constructor(serialized: String?) : this() {
        if (serialized.isNullOrEmpty()) return
        val stored = try {
            Gson().fromJson(serialized, SleepToggleStatus::class.java)
        } catch (e: JsonSyntaxException) {
            null
        } ?: return
        sleepVisible = stored.sleepVisible
        rhythmVisible = stored.rhythmVisible
        amountExpanded = stored.amountExpanded
        solidityExpanded = stored.solidityExpanded
        regenerationExpanded = stored.regenerationExpanded
        feelingExpanded = stored.feelingExpanded
    }

    fun serialize(): String = Gson().toJson(this)

    /** Whether the sleep part of the week's rhythm view is shown. */
    fun isVisible(): Boolean = sleepVisible

    fun isAmountExpanded(): Boolean = amountExpanded

    fun setAmountExpanded(expanded: Boolean) {
        amountExpanded = expanded
    }

    fun isSolidityExpanded(): Boolean = solidityExpanded

    fun setSolidityExpanded(expanded: Boolean) {
        solidityExpanded = expanded
    }

    fun isRegenerationExpanded(): Boolean = regenerationExpanded

    fun setRegenerationExpanded(expanded: Boolean) {
        regenerationExpanded = expanded
    }

    fun isFeelingExpanded(): Boolean = feelingExpanded

    fun setFeelingExpanded(expanded: Boolean) {
        feelingExpanded = expanded
    }
}
