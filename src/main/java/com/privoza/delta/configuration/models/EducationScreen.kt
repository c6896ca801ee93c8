package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

/**
 * Represents the education screen object.
 */
class EducationScreen(
        @SerializedName("learnMoreButton")
        val learnMoreButton: LearnMoreButton?
)
