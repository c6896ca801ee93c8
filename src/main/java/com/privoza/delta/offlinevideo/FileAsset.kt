/*
 * Adds a nullable file path and a nullable expected MIME type to Asset.
 */
package com.privoza.delta.offlinevideo

interface FileAsset : Asset {
    val filePath: String?
    val expectedMimeType: String?
}
