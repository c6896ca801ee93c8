/*
 * Holds a width and height pair as integers, with a shared 16:9 instance.
 */
package com.privoza.delta.commonuilib

@Suppress("MemberVisibilityCanBePrivate")
class AspectRatio(
    val w: Int,
    val h: Int
){
    companion object{
        val AspectRatio_16_9 = AspectRatio(16, 9)
    }
}
