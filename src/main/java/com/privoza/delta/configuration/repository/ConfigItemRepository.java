package com.privoza.delta.configuration.repository;

import io.reactivex.Single;

/**
 * Hands out one section of the config document; see {@code mapTo} for the sections there are.
 */
public interface ConfigItemRepository<T> {
    Single<T> getConfiguration();
}
