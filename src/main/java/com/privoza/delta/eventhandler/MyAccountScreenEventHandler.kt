/*
 * Forwards shop banner clicks from the account screen to the injected metrics facade, with no
 * state or extra data.
 */
package com.privoza.delta.eventhandler

import com.privoza.delta.analytics.reporter.myaccount.MyAccountMetricsFacade
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import javax.inject.Inject

class MyAccountScreenEventHandler @Inject constructor(
    private val myAccountMetricsFacade: MyAccountMetricsFacade
) : BaseEventHandler() {

    fun onShopBannerClicked() {
        myAccountMetricsFacade.onShopBannerClicked()
    }

}
