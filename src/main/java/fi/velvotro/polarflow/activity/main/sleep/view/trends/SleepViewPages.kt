/*
 * Holds the page index for each of five sleep sections, all 0 by default, and round-trips them
 * through Gson JSON text; the class is also Serializable.
 */
package fi.velvotro.polarflow.activity.main.sleep.view.trends

import com.google.gson.Gson
import java.io.Serializable

data class SleepViewPages(
    val summaryPage: Int = 0,
    val rhythmPage: Int = 0,
    val trendsPage: Int = 0,
    val insightsPage: Int = 0,
    val structurePage: Int = 0
) : Serializable {
    fun toJson(): String {
        return Gson().toJson(this)
    }

    companion object {
        @JvmStatic
        fun fromJson(json: String, gson: Gson): SleepViewPages {
            return gson.fromJson(json, SleepViewPages::class.java)
        }
    }
}
