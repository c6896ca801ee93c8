package com.valroto.android.foxkit.rulesengine.download

import android.content.res.Resources
import com.valroto.android.foxkit.common.logger.Logger
import com.valroto.android.foxkit.rulesengine.configuration.version.Versions
import com.valroto.android.foxkit.rulesengine.constants.Constants
import com.valroto.android.foxkit.rulesengine.download.enums.RuleType
import com.valroto.android.foxkit.rulesengine.download.interfaces.RulesDownloadInterface
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL

/**
 * Downloads the rule sets from rulesBaseUrl, the host that serves "kit/content/{version}/rules/...".
 */
class RulesDownloadManager(private val rulesBaseUrl: String) : RulesDownloadInterface {
    @Throws(IOException::class)
    override fun getRemoteRules(ruleType: RuleType, versions: Versions,
                         onSuccess: (String) -> Unit, onFailure: (Throwable) -> Unit) {
        downloadRemoteRules(getUrlByRuleType(ruleType, versions),
                onSuccess,
                onFailure)
    }

    @Throws(IOException::class)
    private fun downloadRemoteRules(url: URL,
                                    onSuccess: (String) -> Unit, onFailure: (Throwable) -> Unit) {
        // The connection and read block the calling thread; on Android's main thread this raises
        // NetworkOnMainThreadException, which is a RuntimeException and goes to onFailure, as does
        // an IOException from a host that can't be reached or an error status.
        val remoteRules = try {
            url.openConnection().getInputStream().use { stream ->
                stream.readBytes().also { stream.read(it) } // Read all the bytes from the inputStream
            }.run { String(this, Charsets.UTF_8) }
        } catch (e: Resources.NotFoundException) {
            //Displays a stack trace.
            e.printStackTrace()
            //Log with the Foxkit logger.
            Logger.e(Constants.TAG, e.message, e)
            //Report the error through onFailure.
            onFailure(e)
            null
        } catch (runtimeException: RuntimeException) {
            runtimeException.printStackTrace()
            Logger.e(Constants.TAG, runtimeException.message, runtimeException)
            onFailure(runtimeException)
            null
        } catch (ioException: IOException) {
            Logger.e(Constants.TAG, ioException.message, ioException)
            onFailure(ioException)
            null
        }
        // The class [\t|\n] removes tabs, newlines and also '|' characters: "a|b\n" becomes "ab".
        // After a failure onFailure alone has answered.
        remoteRules?.let { onSuccess(it.replace("[\t|\n]".toRegex(), "")) }
    }

    @Throws(MalformedURLException::class)
    private fun getUrlByRuleType(ruleType: RuleType, versions: Versions): URL {
        // The else branch covers RULES_CTA and any other type with the ctas path;
        // versions.toString() becomes the path segment.
        return when (ruleType) {
            RuleType.RULES_CATEGORY -> URL("${rulesBaseUrl}kit/content/{RULES_VERSION}/rules/category/rules.json"
                    .replace("{RULES_VERSION}", versions.toString()))
            RuleType.RULES_EPG_LISTING -> URL("${rulesBaseUrl}kit/content/{RULES_VERSION}/rules/epglisting/rules.json"
                    .replace("{RULES_VERSION}", versions.toString()))
            RuleType.RULES_SERIES -> URL("${rulesBaseUrl}kit/content/{RULES_VERSION}/rules/series/rules.json"
                    .replace("{RULES_VERSION}", versions.toString()))
            RuleType.RULES_VIDEO -> URL("${rulesBaseUrl}kit/content/{RULES_VERSION}/rules/video/rules.json"
                    .replace("{RULES_VERSION}", versions.toString()))
            RuleType.RULES_EVENT -> URL("${rulesBaseUrl}kit/content/{RULES_VERSION}/rules/event/rules.json"
                    .replace("{RULES_VERSION}", versions.toString()))
            RuleType.RULES_PROMO -> URL("${rulesBaseUrl}kit/content/{RULES_VERSION}/rules/promo/rules.json"
                    .replace("{RULES_VERSION}", versions.toString()))
            else -> URL("${rulesBaseUrl}kit/content/{RULES_VERSION}/rules/ctas/rules.json"
                    .replace("{RULES_VERSION}", versions.toString()))
        }
    }
}
