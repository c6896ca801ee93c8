/*
 * Closed set of preview pass states, each a singleton object, so exhaustive when checks and
 * identity comparison work.
 */
package com.privoza.delta.configuration.models.previewpass

sealed class PreviewPassState {
    object ActivePreviewPass : PreviewPassState() {
        /**
         * Each override replaces the default object name with a one-word label, e.g.
         * ActivePreviewPass prints as Active.
         */
        override fun toString(): String {
            return "Active"
        }
    }

    object ExpiredPreviewPass : PreviewPassState() {
        override fun toString(): String {
            return "Expired"
        }
    }

    object AvailablePreviewPass : PreviewPassState() {
        override fun toString(): String {
            return "Available"
        }
    }

    object DisabledPreviewPass : PreviewPassState() {
        override fun toString(): String {
            return "Disabled"
        }
    }
}
