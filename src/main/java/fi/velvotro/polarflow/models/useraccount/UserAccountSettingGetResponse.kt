/*
 * Pairs a possibly absent account setting with a numeric response code.
 */
package fi.velvotro.polarflow.models.useraccount

data class UserAccountSettingGetResponse(
    val setting: UserAccountSetting?,
    val responseCode: Int,
)
