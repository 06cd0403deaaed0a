/*
 * Immutable setting that pairs a data type with an enabled flag and a sort position.
 */
package fi.velvotro.polarflow.models.myday

data class MyDayFeatureSetting(
    val type: MyDayDataType,
    val isEnabled: Boolean,
    val sortIndex: Int
)
