package com.privoza.delta.fragment

import com.trello.rxlifecycle3.components.support.RxFragment

/**
 * The base of the app's own screens: an [RxFragment], so a screen can tie its subscriptions to its
 * lifecycle (bindToLifecycle, bindUntilEvent).
 */
abstract class BaseFragment : RxFragment()
