package com.galrelin.deskdragon

/**
 * A request from a view model to open [screen], with an optional [payload] for it (a booking or
 * a desk). The class is public so view models can expose it; [Screen] is internal, so the
 * constructor and [screen] are too.
 */
class NavigationEvent internal constructor(internal val screen: Screen, val payload: Any? = null)
