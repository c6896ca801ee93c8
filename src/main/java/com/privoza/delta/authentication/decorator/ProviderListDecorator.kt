package com.privoza.delta.authentication.decorator

import io.reactivex.Observable

/**
 * The TV providers the user can sign in with.
 */
interface ProviderListDecorator {
    fun getProviderList(): Observable<List<MvpdProvider>>
}
