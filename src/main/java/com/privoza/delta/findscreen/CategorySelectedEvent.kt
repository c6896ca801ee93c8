package com.privoza.delta.findscreen

/** Posted on the bus when a section is picked in [CategorySelectionFragment]: its page in the find screen. */
data class CategorySelectedEvent(val position: Int)
