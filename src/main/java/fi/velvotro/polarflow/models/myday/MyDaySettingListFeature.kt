package fi.velvotro.polarflow.models.myday

/**
 * Mutable counterpart of a feature setting used while editing; isEnabled and sortIndex change in
 * place.
 */
data class MyDaySettingListFeature(
    val myDayDataType: MyDayDataType, // Corresponding data type
    var isEnabled: Boolean, // Is item shown?
    var sortIndex: Int, // The order in the list
    val isSubItem: Boolean // Whether item is subitem or not
)
