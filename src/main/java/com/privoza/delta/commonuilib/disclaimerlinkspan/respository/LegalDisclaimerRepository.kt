/*
 * Contract for loading help links as a single-emission RxJava stream.
 */
package com.privoza.delta.commonuilib.disclaimerlinkspan.respository

import io.reactivex.Single

interface LegalDisclaimerRepository {

    fun getHelpLinks(): Single<List<String>>
}
