package com.privoza.delta.onboarding.redesign

/**
 * The data behind the redesigned onboarding flow, as the application graph hands it out.
 */
interface OnboardingRepository
