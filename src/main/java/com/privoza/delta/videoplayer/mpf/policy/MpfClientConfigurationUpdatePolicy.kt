package com.privoza.delta.videoplayer.mpf.policy

import android.app.Activity
import android.app.Application
import com.privoza.delta.analytics.ccpa.CcpaRepository
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.DefaultActivityLifecycleCallbacks
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.videoplayer.mpf.MpfConfiguration
import com.privoza.delta.videoplayer.playback.preplay.repository.AdvertisingIdRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import javax.inject.Inject

/**
 * Keeps the player's configuration in step with the app: the player API and ad settings of the
 * config document, the advertising id, the access token, the viewer's profile, the TV provider,
 * the privacy string, and the debug overrides of the feature flags.
 */
class MpfClientConfigurationUpdatePolicy @Inject constructor(
    private val application: Application,
    private val schedulers: SchedulerProvider,
    private val dcgConfigRepository: DcgConfigRepository,
    private val adIdRepository: AdvertisingIdRepository,
    private val accessTokenInteractor: AccessTokenInteractor,
    private val mpfConfiguration: MpfConfiguration,
    private val profileAccountInteractor: ProfileAccountInteractor,
    private val authManager: AuthManager,
    private val featureFlagReader: FeatureFlagReader,
    private val ccpaRepository: CcpaRepository
) : DefaultActivityLifecycleCallbacks(), Policy {

    override fun apply(): Disposable {
        mpfConfiguration.applicationId = application.packageName
        applyDebugOverrides()
        return CompositeDisposable(
            dcgConfigRepository.getConfigWhenReady()
                .subscribeOn(schedulers.io())
                .subscribe(::applyConfig) { Timber.e(it, "No config for the player") },
            adIdRepository.advertisingId
                .subscribeOn(schedulers.io())
                .subscribe({ mpfConfiguration.googleAdvertisingId = it }, { Timber.e(it) }),
            accessTokenInteractor.state.subscribe {
                mpfConfiguration.jwtAccessToken = it.accessToken
                mpfConfiguration.jwtAccessTokenExpiration = it.accessTokenExpiration
            },
            profileAccountInteractor.accountState.subscribe {
                mpfConfiguration.profileId = it.profileId
                mpfConfiguration.isProfileAuthenticated = it.isLoggedIn
            },
            authManager.authState.subscribe {
                mpfConfiguration.mvpdId = it.currentMvpdProviderId.ifEmpty { null }
            },
            ccpaRepository.privacySettingsValue.subscribe {
                mpfConfiguration.privacy = it
                mpfConfiguration.iabusPrivacyString = it
            }
        )
    }

    private fun applyConfig(config: DcgConfig) {
        config.apis[VIDEO_API]?.let {
            mpfConfiguration.baseApiUrl = it.baseUrl
            mpfConfiguration.apiKey = it.apiKey
        }
        config.apis[CONTENT_API]?.endpoints?.get(LIVE_ASSET_INFO_ENDPOINT)?.let { mpfConfiguration.liveAssetInfoUrl = it }
        // The debug screen's flag turns the grace period off: every ad plays again after a seek.
        mpfConfiguration.adGracePeriodInSeconds =
            if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.DISABLE_AD_GRACE_PERIOD)) 0 else config.adGracePeriodInSeconds
        config.ads?.let { ads ->
            mpfConfiguration.adEnvironment = ads.environment
            if (mpfConfiguration.adDebugParameter.isNullOrEmpty()) mpfConfiguration.adDebugParameter = ads.debugParameter
        }
    }

    /** The debug screen's ad parameter and location, when set, win over the app's own values. */
    private fun applyDebugOverrides() {
        featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.AD_DEBUG_STRING)
            .takeIf { it.isNotEmpty() }
            ?.let { mpfConfiguration.adDebugParameter = it }
        val latitude = featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.LATITUDE_DEBUG_VALUE).toDoubleOrNull()
        val longitude = featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.LONGITUDE_DEBUG_VALUE).toDoubleOrNull()
        if (latitude != null && longitude != null) {
            mpfConfiguration.latitude = latitude
            mpfConfiguration.longitude = longitude
        }
    }

    /**
     * Streams are chosen for the screen the player shows on: its size is taken again whenever an
     * activity comes to the front (a rotation or a split screen changes it). The debug screen's
     * overrides apply again too, as the viewer may just have changed them there.
     */
    override fun onActivityResumed(activity: Activity) {
        val metrics = activity.resources.displayMetrics
        mpfConfiguration.clientConfiguration.setDeviceWidth(metrics.widthPixels)
        mpfConfiguration.clientConfiguration.setDeviceHeight(metrics.heightPixels)
        applyDebugOverrides()
    }

    private companion object {
        const val VIDEO_API = "video"
        const val CONTENT_API = "content"
        const val LIVE_ASSET_INFO_ENDPOINT = "liveAssetInfo"
    }
}
