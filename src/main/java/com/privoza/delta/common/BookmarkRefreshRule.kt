package com.privoza.delta.common

/**
 * A rule for when a bookmark manager refreshes its bookmarks. The profile's bookmark manager
 * fetches them through its policy and takes no rule, so the rule carries nothing yet.
 */
class BookmarkRefreshRule
