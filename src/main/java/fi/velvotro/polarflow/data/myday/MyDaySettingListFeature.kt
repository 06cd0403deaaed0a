/*
 * Holds one data type's enabled flag, sort position and sub-item flag.
 */
package fi.velvotro.polarflow.data.myday

data class MyDaySettingListFeature(
    val myDayDataType: MyDayDataType,
    var isEnabled: Boolean,
    var sortIndex: Int,
    val isSubItem: Boolean
)
