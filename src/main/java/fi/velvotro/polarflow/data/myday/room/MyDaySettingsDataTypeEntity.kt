/*
 * Stores, for one user id, whether a data type is enabled and its sort index.
 */
package fi.velvotro.polarflow.data.myday.room

import fi.velvotro.polarflow.data.myday.MyDayDataType

data class MyDaySettingsDataTypeEntity(
    val dataType: MyDayDataType,
    var isDataTypeEnabled: Boolean,
    var sortIndex: Int,
    val userId: Long
)
