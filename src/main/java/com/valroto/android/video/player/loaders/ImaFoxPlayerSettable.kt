/*
 * Holds a mutable, nullable IFoxPlayer that an implementer can be given.
 */
package com.valroto.android.video.player.loaders

import com.valroto.android.video.player.IFoxPlayer

interface ImaFoxPlayerSettable {
    var foxPlayer: IFoxPlayer?
}
