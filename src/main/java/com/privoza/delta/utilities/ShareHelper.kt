/*
 * Composes a feedback email and hands it to whatever app handles mailto links, with a
 * support-information block as the body text. sendFeedbackEmail builds the intent, checks that
 * some app can resolve it, and launches it only while the activity is resumed. getFeedbackInfo
 * assembles the body from the app version, SDK level and display size, plus the connection type
 * and SIM operator name that the two private getters read from system services through the
 * application context.
 */
package com.privoza.delta.utilities

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.privoza.delta.common.constants.AppInfo
import com.privoza.delta.extension.getDisplaySizeByMetrics
import com.privoza.delta.inject.ApplicationContext
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class ShareHelper @Inject constructor(@ApplicationContext private val context: Context, private val appInfo: AppInfo) {

    /**
     * Returns true whenever a mail app resolves the intent, even if the activity is not resumed
     * and nothing is launched. False means no handler was found. A null address still yields a
     * one-element recipient array holding null.
     */
    fun sendFeedbackEmail(activity: FragmentActivity, address: String?, subject: String?): Boolean {
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, getFeedbackInfo(activity))
        }
        return if (emailIntent.resolveActivity(activity.packageManager) != null) {
            // Only launch when the activity is in the foreground
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                activity.startActivity(emailIntent)
            }
            true
        } else {
            false
        }

    }

    /**
     * The display size comes from the activity's metrics, while the network and carrier values use
     * the injected application context, so the activity is needed only for the screen figures.
     */
    private fun getFeedbackInfo(activity: FragmentActivity): String {
        val size: Point = activity.getDisplaySizeByMetrics()

        val feedbackText = StringBuffer()
        feedbackText.append("*** Support Information ***\n")
        feedbackText.append("App Version: ").append(appInfo.getVersionName()).append(" #").append(appInfo.getVersionCode())
            .append("\n")
        feedbackText.append("Android OS Version: ").append(Build.VERSION.SDK_INT).append("\n")
        // Produces a line such as "Screen Resolution: 1080 x 2340" from the point's x and y.
        feedbackText.append("Screen Resolution: ").append(size.x).append(" x ").append(size.y).append("\n")
        feedbackText.append("Internet Connection Type: ").append(internetConnectionType).append("\n")
        feedbackText.append("Carrier: ").append(carrierName).append("\n")
        feedbackText.append("***************************")
        return feedbackText.toString()
    }

    /**
     * Cellular is tested before Wi-Fi, so a network with both transports reports "Cellular". Other
     * transports, such as Ethernet, also give "None".
     */
    private val internetConnectionType: String
        private get() {
            var connectionType = "None"
            val cm: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val nwCapabilities: NetworkCapabilities? = cm.getNetworkCapabilities(cm.getActiveNetwork())
            // Null capabilities, as when there is no active network, leave the default "None".
            if (nwCapabilities != null) {
                connectionType =
                    if (nwCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) "Cellular" else if (nwCapabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_WIFI
                        )
                    ) "Wifi" else "None"

            }
            return connectionType
        }

    /**
     * Read fresh on each access from the TelephonyManager, so it reflects the SIM present when the
     * email is built.
     */
    private val carrierName: String
        private get() {
            val telephonyManager: TelephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return telephonyManager.getSimOperatorName()
        }

}
