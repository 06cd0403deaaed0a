/*
 * Derives the flow, auth, shared and settings URLs and a session key from a remote URL kept in
 * private preferences, which falls back to a default when none is stored. Release builds get fixed
 * production flow and auth URLs and the plain session key. Only debug builds map the stored remote
 * URL onto matching flow and auth hosts. The shared and settings URLs are both built on the flow
 * base from getFlowBaseUrl.
 */
package app.config.remote

import android.content.Context
import fi.velvotro.polarflow.core.utils.ComponentProvider

class RemoteUrlProvider(context: Context, private val buildConfigProvider: ComponentProvider) : DeviceContext {
    private val sharedPreferences = context.getSharedPreferences("remote_url", Context.MODE_PRIVATE)

    override fun getRemoteUrl(): String = sharedPreferences.getString("remoteurl", DEFAULT_REMOTE_URL) ?: DEFAULT_REMOTE_URL

    private fun getFlowBaseUrl(): String = mapFlowUrl(buildConfigProvider.get().isDebugBuild, getRemoteUrl())

    fun mapFlowUrl(wrapInTest: Boolean, remoteUrl: String): String {
        if (!wrapInTest) return PROD_FLOW_URL
        // Keep everything up to and including the last slash
        val extractedUrl = if (remoteUrl == DEFAULT_REMOTE_URL) remoteUrl else remoteUrl.substring(0, remoteUrl.lastIndexOf('/') + 1)
        return when (extractedUrl) {
            DEFAULT_REMOTE_URL -> PROD_FLOW_URL
            "https://pre.devicesync.example/" -> STAGE_FLOW_URL
            else -> extractedUrl.replace("remote", "flow")
        }
    }

    override fun getSessionKey(): String {
        val unassigned = "FLOW_SESSION"
        return when {
            !buildConfigProvider.get().isDebugBuild -> unassigned
            else -> getFlowBaseUrl().let {
                if (it != PROD_FLOW_URL) {
                    val subdomain = it.substringAfter("flow.").substringBefore(".env")
                    "${unassigned}_$subdomain"
                } else {
                    unassigned
                }
            }
        }
    }

    override fun getAuthUrl(): String {
        val default = "https://auth.service.example/"
        return when {
            !buildConfigProvider.get().isDebugBuild -> default
            else -> getRemoteUrl().replace("v2", "").let {
                when (it) {
                    DEFAULT_REMOTE_URL -> default
                    "https://pre.devicesync.example/" -> "https://auth-stg.service.example/"
                    else -> it.replace("remote", "auth-server")
                }
            }
        }
    }

    override fun getSharedUrl(): String = "${getFlowBaseUrl()}shared2/"

    override fun getSettingsUrl(): String = "${getFlowBaseUrl()}settings/authorizations"

    companion object {
        private const val DEFAULT_REMOTE_URL = "https://www.devicesync.example/"
        private const val STAGE_FLOW_URL = "https://flow.stg-2.env.service.example/"
        private const val PROD_FLOW_URL = "https://flow.service.example/"
    }
}
