/*
 * Dagger builds the network graph from this declaration, drawing on the common and config graphs
 * and on NetworkModule's bindings.
 */
package com.privoza.delta.network.inject

import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.configuration.inject.ConfigComponent
import com.privoza.delta.inject.ApplicationScope
import dagger.Component

@ApplicationScope
@Component(dependencies = [CommonComponent::class, ConfigComponent::class], modules = [NetworkModule::class])
interface NetworkComponentImpl : NetworkComponent
