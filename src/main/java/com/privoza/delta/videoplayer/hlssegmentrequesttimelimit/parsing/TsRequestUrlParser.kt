package com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.parsing

import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.exception.TsRequestException
import java.io.IOException

class TsRequestUrlParser {

    /**
     * Null unless the exception is a [TsRequestException].
     */
    fun getUrlFromException(exception: IOException?): String? = (exception as? TsRequestException)?.url

    /**
     * The last path segment of the url without its query or fragment, e.g. "B3_0001.ts" for
     * "https://host/path/B3_0001.ts?token=x"; empty for a null url.
     */
    fun getTsSegmentNameWithExtension(url: String?): String =
        url.orEmpty()
            .substringBefore('#')
            .substringBefore('?')
            .substringAfterLast('/')
}
