package com.privoza.delta.datamanager

/**
 * How the user pays for the subscription. Success holds the payment method's name ("" when none
 * is known); an error can carry the message to show for it.
 */
sealed class PaymentMethodStatus {
    object Loading : PaymentMethodStatus()

    data class Success(val managePaymentString: String) : PaymentMethodStatus()

    data class Error(val error: Throwable, val errorMessage: String? = null) : PaymentMethodStatus()
}
