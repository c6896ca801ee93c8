package com.privoza.delta.legal.landing.inject

import com.privoza.delta.legal.optout.inject.OptOutComponent

/** The application graph's side of the legal pages: a new builder on every call. */
interface LegalLandingParent {
    val legalLandingComponentBuilder: LegalLandingComponent.Builder

    val optOutComponentBuilder: OptOutComponent.Builder
}
