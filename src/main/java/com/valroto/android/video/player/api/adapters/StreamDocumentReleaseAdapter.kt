/*
 * Turns metadata document releases into parcelable stream document releases, one per input and in
 * the same order. Missing url, width, height and aspect ratio become an empty string or zero, and
 * the raw format string is mapped onto the format enum.
 */
package com.valroto.android.video.player.api.adapters

import com.valroto.android.foxkit.metadata.api.responses.common.DocumentRelease
import com.valroto.android.video.player.args.ParcelableStreamDocumentRelease
import com.valroto.android.video.player.args.StreamDocumentRelease

class StreamDocumentReleaseAdapter {
  fun convertToStreamDocument(documentReleaseList: List<DocumentRelease>): List<StreamDocumentRelease> {
    return documentReleaseList.map { documentRelease: DocumentRelease ->
      ParcelableStreamDocumentRelease(
        formatStreamDocument(documentRelease),
        documentRelease.url ?: "",
        documentRelease.width ?: 0,
        documentRelease.height ?: 0,
        documentRelease.aspectRatio ?: 0.0
      )
    }
  }

  private fun formatStreamDocument(documentRelease: DocumentRelease): StreamDocumentRelease.FormatType {
    // Matching is against each constant's exact, case-sensitive name. So a null format or one such
    // as "xml" falls to Invalid rather than Unknown, and only the literal "Unknown" yields
    // Unknown.
    return when (documentRelease.format) {
      StreamDocumentRelease.FormatType.Filmstrip.name -> {
        StreamDocumentRelease.FormatType.Filmstrip
      }
      StreamDocumentRelease.FormatType.SCC.name -> {
        StreamDocumentRelease.FormatType.SCC
      }
      StreamDocumentRelease.FormatType.XML.name -> {
        StreamDocumentRelease.FormatType.XML
      }
      StreamDocumentRelease.FormatType.Unknown.name -> {
        StreamDocumentRelease.FormatType.Unknown
      }
      else -> {
        StreamDocumentRelease.FormatType.Invalid
      }
    }
  }
}
