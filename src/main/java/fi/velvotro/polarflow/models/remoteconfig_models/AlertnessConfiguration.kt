/*
 * Remote-config record with separate visibility and sync rules, each made of an all-users flag
 * plus a list of model names.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class AlertnessConfiguration(
    @SerializedName("visibleToAll")
    val visibleToAll: Boolean,
    @SerializedName("visibleWhenUserHasModels")
    val visibleWhenUserHasModels: List<String>,
    @SerializedName("syncToAll")
    val syncToAll: Boolean,
    @SerializedName("syncWhenUserHasModels")
    val syncWhenUserHasModels: List<String>
)
