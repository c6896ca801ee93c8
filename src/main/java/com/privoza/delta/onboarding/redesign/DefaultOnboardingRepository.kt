package com.privoza.delta.onboarding.redesign

import android.app.Application
import android.content.SharedPreferences
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.network.NetworkManager
import io.reactivex.Single

/**
 * The onboarding repository the application graph builds, from the app, its preferences, the
 * config, the network manager (once it is ready) and the feature flags.
 */
class DefaultOnboardingRepository(
    private val application: Application,
    private val sharedPreferences: SharedPreferences,
    private val dcgConfigRepository: DcgConfigRepository,
    private val networkManager: Single<NetworkManager>,
    private val featureFlagReader: FeatureFlagReader
) : OnboardingRepository
