/*
 * Wraps one list of strings, named for the order networks are displayed.
 */
package com.privoza.delta.configuration.models

data class Success(val networksDisplayOrder: List<String>)
