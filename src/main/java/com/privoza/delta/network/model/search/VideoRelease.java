package com.privoza.delta.network.model.search;

import com.privoza.delta.network.model.shared.DocumentReleases;

/**
 * The release of a search member's video (its URL, format and size), read as a document release.
 */
public class VideoRelease extends DocumentReleases {
}
