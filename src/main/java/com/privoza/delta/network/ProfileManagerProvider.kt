package com.privoza.delta.network

import android.content.Context
import com.privoza.delta.common.inject.getCommonComponent
import com.privoza.delta.configuration.ApiKeyProvider
import com.privoza.delta.configuration.inject.getConfigComponent
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.inject.getAppComponent
import com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiClient
import com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiInterface
import com.valroto.android.foxkit.profile.api.configuration.ProfileClientConfiguration
import io.reactivex.Single
import javax.inject.Provider

/**
 * The one profile manager of the process. It is built at process start; what it needs from the
 * app's graphs, and the profile client of the config document, are asked for on first use.
 */
object ProfileManagerProvider {

    private const val PROFILE_API = "profile"

    /** The profile client's builder wants a token; each call then sends the current one, if any. */
    private const val NO_TOKEN_YET = "none"

    @Volatile
    private var profileManager: ProfileManager? = null

    @JvmStatic
    fun init(context: Context) {
        getProfileManagerInstance(context)
    }

    /** The manager, once the config document is ready. */
    @JvmStatic
    fun getProfileManager(context: Context): Single<ProfileManager> =
        getConfigComponent(context).dcgConfigRepository.getConfigWhenReady().map { getProfileManagerInstance(context) }

    /** The manager as it is now: who is signed in is known before the config is. */
    @JvmStatic
    fun getProfileManagerInstance(context: Context): ProfileManager =
        profileManager ?: synchronized(this) {
            profileManager ?: create(context.applicationContext ?: context).also { profileManager = it }
        }

    private fun create(context: Context): ProfileManager {
        val accessTokens = Provider { getCommonComponent(context).accessTokenInteractor }
        val profileApi = Single.defer { getConfigComponent(context).dcgConfigRepository.getConfigWhenReady() }
            .map { config -> profileClient(context, config, accessTokens.get().currentState.accessToken) }
            .cache()
        return ProfileManagerImpl(context, profileApi, accessTokens, Provider { getAppComponent(context).profileAccountInteractor })
    }

    private fun profileClient(context: Context, config: DcgConfig, accessToken: String): FoxKitProfileApiInterface {
        val api = config.getApi(PROFILE_API) ?: throw IllegalStateException("The config document has no profile API")
        return FoxKitProfileApiClient(
            context,
            ProfileClientConfiguration.Builder()
                .setApiKey(ApiKeyProvider(config, context).getApiKey(api))
                .setBaseUrl(api.baseUrl)
                .setJwtAccessToken(accessToken.ifEmpty { NO_TOKEN_YET })
                .create()
        )
    }
}
