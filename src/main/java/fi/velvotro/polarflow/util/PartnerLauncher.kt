/*
 * Binds partner buttons to actions. A click either opens a partner page in an external activity or
 * shows a dialog that leads to an authorized web view for connecting the partner.
 * bindPartnerButtons picks the Button and the page intent for each PartnerApp from its
 * partnerName. Connection state then decides between opening the page, through BrowserLauncher so
 * a missing handler shows an error snackbar, and showConnectDialog. When newFeaturesAvailable is
 * set, a connected partner also goes to the dialog.
 */
package fi.velvotro.polarflow.util

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.BaseActivity
import fi.velvotro.polarflow.activity.main.webview.AuthorizedWebViewActivity
import fi.velvotro.polarflow.models.partners.PartnerApp

object PartnerLauncher {
    // * Opens the partner page, or asks to reconnect when new features are available.
    @JvmStatic
    fun openPrimaryPartner(partnerApp: PartnerApp, activity: BaseActivity, baseUrl: String, deviceFavorites: Boolean, intent: Intent?, view: View) {
        // Delegates to openOrConnectSecondary, which differs from openOrConnectPrimary only in
        // which start helper runs the intent.
        openOrConnectSecondary(partnerApp, activity, baseUrl, deviceFavorites, intent, view)
    }

    // * Opens the partner page, or asks to reconnect when new features are available.
    @JvmStatic
    fun openSecondaryPartner(partnerApp: PartnerApp, activity: BaseActivity, baseUrl: String, deviceFavorites: Boolean, intent: Intent?, view: View) {
        openOrConnectPrimary(partnerApp, activity, baseUrl, deviceFavorites, intent, view)
    }

    // * Show dialog that asks user to proceed to partner sign in/connect page.
    private fun showConnectDialog(activity: BaseActivity, partnerApp: PartnerApp, baseUrl: String, newFeaturesAvailable: Boolean, deviceFavorites: Boolean) {
        // The URI is built once, from the partner state at the time the dialog opens, and the
        // proceed listener captures it.
        val url = buildPartnerUri(partnerApp, baseUrl, deviceFavorites)
        val name: String = partnerApp.partnerName.value
        // Only the first character changes, for example a value "abc" becomes "Abc".
        val capitalizedName: String =
            name.replaceFirstChar { it.titlecase() }
        // newFeaturesAvailable selects the reconnect texts for both the message and the header;
        // otherwise the connect texts are used.
        val message = if (newFeaturesAvailable) activity.getString(R.string.settings_partner_reconnect_dialog_message, capitalizedName)
                      else activity.getString(R.string.settings_partner_connect_dialog_message, capitalizedName)
        val header = if (newFeaturesAvailable) activity.getString(R.string.settings_partner_reconnect_dialog_header)
                     else activity.getString(R.string.settings_partner_connect_dialog_header)
        activity.makeInputDialog(
            message,
            header,
            R.string.proceed,
            DialogInterface.OnClickListener { dialog: DialogInterface, which: Int -> openAuthorizedWebView(activity, url, dialog, which) },
            R.string.cancel,
            null,
            null
        )
    }

    private fun openAuthorizedWebView(activity: BaseActivity, uri: Uri?, dialog: DialogInterface, which: Int) {
        val intent = Intent(activity, AuthorizedWebViewActivity::class.java)
        intent.putExtra("fi.velvotro.polarflow.activity.main.webview.EXTRA_URI", uri)
        // FLAG_ACTIVITY_NEW_TASK starts the web view activity in a new task rather than on top of
        // the calling activity's task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }

    // * Set texts, visibility and click listeners for the partner buttons
    fun bindPartnerButtons(activity: BaseActivity, primaryPartnerButton: Button?, secondaryPartnerButton: Button?, accountButton: Button?, baseUrl: String, partnersList: List<PartnerApp>, deviceFavorites: Boolean = false) {
        // A partner other than STRAVA or KOMOOT gets null buttons, so the null-safe calls below
        // change nothing for it. If the list holds the same partner twice, the later entry
        // overwrites the text and listener.
        for (app in partnersList) {
            val partnerName = app.partnerName
            val primaryButton = when (partnerName) {
                PartnerApp.PartnerName.STRAVA -> primaryPartnerButton
                PartnerApp.PartnerName.KOMOOT -> secondaryPartnerButton
                else -> null
            }
            // Only the STRAVA entry drives the account button; for other partners the account
            // intent built below is never used.
            val accountBtn = if (app.partnerName == PartnerApp.PartnerName.STRAVA) accountButton
                             else null
            val primaryIntent = when (app.partnerName) {
                PartnerApp.PartnerName.STRAVA -> Intent(Intent.ACTION_VIEW, Uri.parse("https://www.strava.com/athlete/routes"))
                PartnerApp.PartnerName.KOMOOT -> Intent(Intent.ACTION_VIEW, Uri.parse("https://www.komoot.com/discover"))
                else -> null
            }
            val partnerAccountStravaIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.strava.com/athlete/segments/starred"))

            // A connected partner opens its page on click unless newFeaturesAvailable is set, in
            // which case the click shows the reconnect dialog.
            if (app.connected) {
                // A connected app with no new features gets the text "open"; the text "connect"
                // appears only when a reconnect is pending.
                val openButtonText = if (!app.newFeaturesAvailable) activity.getString(R.string.open)
                                     else activity.getString(R.string.connect)
                primaryButton?.text = openButtonText
                primaryButton?.visibility = View.VISIBLE
                primaryButton?.setOnClickListener { openPrimaryPartner(app, activity, baseUrl, deviceFavorites, primaryIntent, it) }

                accountBtn?.text = openButtonText
                accountBtn?.visibility = View.VISIBLE
                accountBtn?.setOnClickListener { openSecondaryPartner(app, activity, baseUrl, deviceFavorites, partnerAccountStravaIntent, it) }
            } else {
                val connectButtonText = activity.getString(R.string.connect)
                primaryButton?.text = connectButtonText
                primaryButton?.visibility = View.VISIBLE
                primaryButton?.setOnClickListener { connectPrimaryPartner(activity, app, baseUrl, deviceFavorites, it) }

                accountBtn?.text = connectButtonText
                accountBtn?.visibility = View.VISIBLE
                accountBtn?.setOnClickListener { connectSecondaryPartner(activity, app, baseUrl, deviceFavorites, it) }
            }
        }
    }

    private fun openOrConnectPrimary(app: PartnerApp, activity: BaseActivity, baseUrl: String, deviceFavorites: Boolean, primaryIntent: Intent?, v: View) {
        // Without new features the intent is started through BrowserLauncher, which shows a
        // snackbar if no activity can handle it; with new features the reconnect dialog replaces
        // the page.
        if (!app.newFeaturesAvailable) {
            BrowserLauncher.launchBrowserOrShowError(v.rootView, browserLaunchAction = { startPartnerActivity(activity, primaryIntent)
            })
        } else {
            showConnectDialog(activity, app, baseUrl, app.newFeaturesAvailable, deviceFavorites)
        }
    }

    private fun startPartnerActivity(activity: BaseActivity, primaryIntent: Intent?) {
        activity.startActivity(primaryIntent)
    }

    private fun openOrConnectSecondary(app: PartnerApp, activity: BaseActivity, baseUrl: String, deviceFavorites: Boolean, secondaryIntent: Intent?, v: View) {
        if (!app.newFeaturesAvailable) {
            BrowserLauncher.launchBrowserOrShowError(v.rootView, browserLaunchAction = { startSecondaryPartnerActivity(activity, secondaryIntent)
            })
        } else {
            showConnectDialog(activity, app, baseUrl, app.newFeaturesAvailable, deviceFavorites)
        }
    }

    private fun startSecondaryPartnerActivity(activity: BaseActivity, secondaryIntent: Intent?)  {
        activity.startActivity(secondaryIntent)
    }

    private fun connectPrimaryPartner(activity: BaseActivity, app: PartnerApp, baseUrl: String, deviceFavorites: Boolean, view: View) {
        showConnectDialog(activity, app, baseUrl, app.newFeaturesAvailable, deviceFavorites)
    }

    private fun connectSecondaryPartner(activity: BaseActivity, app: PartnerApp, baseUrl: String, deviceFavorites: Boolean, view: View) {
        showConnectDialog(activity, app, baseUrl, app.newFeaturesAvailable, deviceFavorites)
    }

    fun buildPartnerUri(partnerApp: PartnerApp, baseUrl: String, deviceFavorites: Boolean): Uri {
        // Only connected with newFeaturesAvailable gives "reconnect". For example, connected and
        // no new features with deviceFavorites false gives baseUrl plus client=mobile,
        // view=favorites, the partner value and operation=connect.
        val operation = if (partnerApp.connected && partnerApp.newFeaturesAvailable) "reconnect" else "connect"
        val view = if (deviceFavorites) "device-favorites" else "favorites"
        return Uri.parse(baseUrl)
            .buildUpon()
            .appendQueryParameter("client", "mobile")
            .appendQueryParameter("view", view)
            .appendQueryParameter("partner", partnerApp.partnerName.value)
            .appendQueryParameter("operation", operation)
            .build()
    }
}
