/*
 * Holds a user's enabled flag and sort position for one data type; only those two fields can
 * change.
 */
package fi.velvotro.polarflow.core.database.domains.myday

import fi.velvotro.polarflow.models.myday.MyDayDataType

data class MyDaySettingsDataTypeEntity(
	val dataType: MyDayDataType,
	var isDataTypeEnabled: Boolean,
	var sortIndex: Int,
	val userId: Long
)
