/*
 * Parcelable value pairing a nullable categoryStringResource with an integer text color.
 */
package fi.velvotro.polarflow.models.atp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TargetCategoryData(
    val categoryStringResource: Int?,
    val categoryTextColor: Int
) : Parcelable
