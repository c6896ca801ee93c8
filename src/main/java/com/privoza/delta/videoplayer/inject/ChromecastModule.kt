package com.privoza.delta.videoplayer.inject

import android.app.Application
import com.privoza.delta.videoplayer.googlecast.model.gateway.CastGateway
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway
import dagger.Module
import dagger.Provides

@Module
abstract class ChromecastModule {

    @Module
    companion object {
        /**
         * The process-wide gateway, so every graph sees the same cast state.
         */
        @Provides
        fun provideCastGateway(context: Application): ICastGateway = CastGateway.getInstance(context)
    }
}
