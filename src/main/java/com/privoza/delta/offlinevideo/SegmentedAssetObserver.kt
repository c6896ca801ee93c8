/*
 * Callbacks for segmented-asset parsing; by default each parsed segment maps to its remote path.
 */
package com.privoza.delta.offlinevideo

interface SegmentedAssetObserver {
    fun didParseSegment(segment: Segment): String = segment.remotePath
    fun willAddToQueue(asset: SegmentedAsset?)
    fun complete(asset: SegmentedAsset?, error: SegmentedParserError, addedToQueue: Boolean)
}
