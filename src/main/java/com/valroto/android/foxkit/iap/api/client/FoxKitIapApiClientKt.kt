package com.valroto.android.foxkit.iap.api.client

/**
 * Label used when adding an Amazon purchase
 *
 */
private const val ADD_PURCHASE_AMAZON_LABEL = "Amazon App Store Billing"

/**
 * Label used when adding a Google purchase
 *
 */
private const val ADD_PURCHASE_GOOGLE_LABEL = "Google Wallet"

/**
 * Message used when adding a purchase
 *
 */
private const val ADD_PURCHASE_MESSAGE = "SUCCESS"

/**
 * Service type used when adding a purchase
 *
 */
private const val ADD_PURCHASE_SERVICE_TYPE = "PACKAGE"

/**
 * Interval in minutes of the recurring pending purchases task
 *
 */
private const val PENDING_PURCHASES_RECURRING_TASK_IN_MINUTES = 60L

/**
 * Minimum size of the pending purchases queue
 *
 */
private const val PENDING_PURCHASES_MIN_QUEUE_SIZE = 2

/**
 * Maximum size of the pending purchases queue
 *
 */
private const val PENDING_PURCHASES_MAX_QUEUE_SIZE = 5

/**
 * Evergent error code eV2365
 *
 */
private const val EVERGENT_ERROR_EV2365 = "eV2365"

/**
 * Constant value used to throw an [IllegalStateException] when Google Billing is not set up
 *
 */
private const val ILLEGAL_STATE_EXCEPTION_BILLING_SETUP = "FoxKit Billing is not setup. " +
        "You must first establish a connection with Billing Service by calling startBillingSetup()."

/**
 * Constant value used to throw an [IllegalStateException] when the Amazon Client is not set up
 *
 */
private const val ILLEGAL_STATE_EXCEPTION_AMAZON_SETUP = "FoxKit Amazon Client is not setup. " +
        "You must first establish a connection with Amazon Service by calling amazonStartConnection()."

/**
 * Device id identifier
 *
 */
private const val DEVICE_ID = "device_id"
