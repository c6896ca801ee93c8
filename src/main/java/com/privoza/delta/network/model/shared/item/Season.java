package com.privoza.delta.network.model.shared.item;

/**
 * An item that belongs to a season of a show and can be chosen by its season number; Kotlin
 * readers see it as the property seasonNumber.
 */
public interface Season {

    int getSeasonNumber();
}
