package com.privoza.delta.inject

import com.privoza.delta.myaccount.ccpa.CcpaTrackingDelegate
import com.privoza.delta.myaccount.ccpa.CcpaTrackingRequestDelegate
import dagger.Binds
import dagger.Module
import dagger.Reusable

/** The request that tells the privacy tracker of the user's opt-out; the CCPA workers share one. */
@Module
abstract class CcpaModule {
    @Binds
    @Reusable
    abstract fun provideCcpaTrackingRequestDelegate(delegate: CcpaTrackingDelegate): CcpaTrackingRequestDelegate
}
