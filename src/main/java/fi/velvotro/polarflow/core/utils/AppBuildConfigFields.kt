/*
 * Read-only record of build-time facts about the app: debug and internal flags, application id,
 * build type, flavor, version code and name, and commit hash.
 */
package fi.velvotro.polarflow.core.utils

public data class AppBuildConfigFields(
  val isDebugBuild: Boolean,
  val applicationId: String,
  val buildType: String,
  val flavor: String,
  val versionCode: Int,
  val versionName: String,
  val gitHash: String,
  val isInternalBuild: Boolean,
)
