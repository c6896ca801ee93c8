package com.privoza.delta.network.model.search;

import com.privoza.delta.network.model.shared.Relationship;

/**
 * What a search member is part of (its show), by "@id": the relationship items carry elsewhere.
 */
public class IsPartOf extends Relationship {
}
