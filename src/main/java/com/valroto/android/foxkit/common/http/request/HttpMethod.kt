/*
 * Lists the four HTTP verbs an HttpRequest can carry.
 */
package com.valroto.android.foxkit.common.http.request

enum class HttpMethod {
    GET,
    POST,
    PUT,
    DELETE
}
