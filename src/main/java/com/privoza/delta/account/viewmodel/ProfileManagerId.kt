package com.privoza.delta.account.viewmodel

import com.privoza.delta.network.ProfileManager

/** The profile whose id the account screen shows: who is signed in and under which id. */
typealias ProfileManagerId = ProfileManager
