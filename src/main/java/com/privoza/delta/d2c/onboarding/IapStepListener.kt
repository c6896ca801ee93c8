package com.privoza.delta.d2c.onboarding

/** The host of the sign-up steps: moves the flow on, leaves it, or opens a link a step shows. */
interface IapStepListener {
    /** The shown step is done: the host shows the next one. */
    fun onContinueClicked()

    /** Leaves the flow; the code becomes the host activity's result. */
    fun onCancelFlow(resultCode: Int)

    fun webLinkSelected(url: String)
}
