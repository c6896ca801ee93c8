package com.privoza.delta.d2c.util

import android.content.res.Resources
import androidx.annotation.DrawableRes
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.configuration.models.IapConfig
import com.privoza.delta.d2c.R

/**
 * The background of the sign-up screens, for phones or tablets.
 */
object OnboardingImagesHelper {

    /** The IAP config's background for this kind of device; "" when the config has none. */
    fun getOnboardingScreenBackgroundImageUrl(resources: Resources, iapConfig: IapConfig): String =
        (if (resources.isTablet()) iapConfig.backgroundImageTablet else iapConfig.backgroundImageHandset).orEmpty()

    /** The bundled background, shown until the config's one loads or when it has none. */
    @DrawableRes
    fun getOnboardingScreenFallbackBackgroundImage(resources: Resources): Int =
        if (resources.isTablet()) R.drawable.onboarding_background_tablet else R.drawable.onboarding_background_handset
}
