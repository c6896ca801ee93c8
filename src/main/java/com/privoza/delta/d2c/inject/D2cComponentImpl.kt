package com.privoza.delta.d2c.inject

/**
 * The D2C graph as its generated builder makes it.
 */
interface D2cComponentImpl : D2cComponent
