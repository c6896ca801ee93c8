package com.privoza.delta.home.showcase.view

interface MetadataBinder {
    fun bind(metadata: String?)

    companion object {
        /** For layouts without a metadata view. */
        val NO_OP: MetadataBinder = object : MetadataBinder {
            override fun bind(metadata: String?) = Unit
        }
    }
}
