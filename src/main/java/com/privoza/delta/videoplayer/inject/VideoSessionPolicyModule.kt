/*
 * Contributes eight video-session policies to the application's Set<Policy> multibinding. Each
 * @Binds method only casts its concrete policy to Policy. So every concrete class must itself be
 * injectable in the graph that includes this module, and the set holds whatever instance that
 * binding yields. A policy with no method here never enters the set.
 */
package com.privoza.delta.videoplayer.inject

import com.privoza.delta.common.policies.Policy
import com.privoza.delta.videoplayer.videosession.BelsarioVideoSessionPolicy
import com.privoza.delta.videoplayer.videosession.ChromecastVideoSessionPolicy
import com.privoza.delta.videoplayer.videosession.FetchVideoSessionPolicy
import com.privoza.delta.videoplayer.videosession.PendingVideoSessionPolicy
import com.privoza.delta.videoplayer.videosession.RefetchVideoSessionPolicy
import com.privoza.delta.videoplayer.videosession.RequestPreviewPassPolicy
import com.privoza.delta.videoplayer.videosession.ResumeUpsellPolicy
import com.privoza.delta.videoplayer.videosession.UnauthenticatedVideoSessionPolicy
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

/**
 * The policies that move a video session along (pending -> preview pass or sign-in -> fetch ->
 * playing, or on to a cast device) join the application's policies, started with it.
 */
@Module
abstract class VideoSessionPolicyModule {
    @Binds
    @IntoSet
    abstract fun bindPendingVideoSessionPolicy(policy: PendingVideoSessionPolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindRequestPreviewPassPolicy(policy: RequestPreviewPassPolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindUnauthenticatedVideoSessionPolicy(policy: UnauthenticatedVideoSessionPolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindRefetchVideoSessionPolicy(policy: RefetchVideoSessionPolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindFetchVideoSessionPolicy(policy: FetchVideoSessionPolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindResumeUpsellPolicy(policy: ResumeUpsellPolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindChromecastVideoSessionPolicy(policy: ChromecastVideoSessionPolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindBelsarioVideoSessionPolicy(policy: BelsarioVideoSessionPolicy): Policy
}
