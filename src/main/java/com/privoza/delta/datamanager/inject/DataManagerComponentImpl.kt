/*
 * Dagger component that builds the data manager graph from DataManagerModule and takes the
 * bindings it lacks from six other components, which must be supplied when it is created.
 */
package com.privoza.delta.datamanager.inject

import com.privoza.delta.authentication.inject.AuthenticationComponent
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.configuration.inject.ConfigComponent
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.inject.CMSComponent
import com.privoza.delta.network.inject.NetworkComponent
import com.privoza.delta.profile.inject.ProfileComponent
import dagger.Component

/**
 * Bindings scoped to ApplicationScope live as long as this component instance.
 */
@ApplicationScope
@Component(
    dependencies = [CommonComponent::class, ConfigComponent::class, ProfileComponent::class, NetworkComponent::class,
        AuthenticationComponent::class, CMSComponent::class],
    modules = [DataManagerModule::class]
)
interface DataManagerComponentImpl : DataManagerComponent
