package com.privoza.delta.viewholder

import com.privoza.delta.analytics.ImageLoadInstrumentation
import com.privoza.delta.analytics.picasso.simplePicassoInterceptor
import okhttp3.Interceptor

/** Reports each image a row loads to the image load instrumentation. */
class SimplePicassoInterceptor(instrumentation: ImageLoadInstrumentation) :
    Interceptor by instrumentation.simplePicassoInterceptor()
