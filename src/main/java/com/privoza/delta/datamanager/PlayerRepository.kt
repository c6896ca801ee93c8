package com.privoza.delta.datamanager

/**
 * What the download screens ask of the player's data (DownloadOverlayFragment and
 * ContentDetailFragment hand it to the download view model). No member of it is called yet: the
 * view model's writer adds what it calls.
 */
interface PlayerRepository
