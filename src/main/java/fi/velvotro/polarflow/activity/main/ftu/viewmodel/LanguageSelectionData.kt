/*
 * Holds a selected index alongside the language list and a string-keyed map.
 */
package fi.velvotro.polarflow.activity.main.ftu.viewmodel

data class LanguageSelectionData(
    val selectedLanguageIndex: Int,
    val uiLanguages: ArrayList<String>,
    val languagesMap: Map<String, String>
)
