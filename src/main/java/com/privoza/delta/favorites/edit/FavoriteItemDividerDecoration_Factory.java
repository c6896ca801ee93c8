/*
 * Generic factory that builds a FavoriteItemDividerDecoration for any Node type bounded by
 * ViewTreeNode: get() resolves the node from its Provider and builds the decoration through
 * newInstance.
 */
package com.privoza.delta.favorites.edit;

import com.privoza.delta.common.inject.ViewTreeNode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FavoriteItemDividerDecoration_Factory<Node extends ViewTreeNode> implements Factory<FavoriteItemDividerDecoration<Node>> {
  private final Provider<Node> nodeProvider;

  public FavoriteItemDividerDecoration_Factory(Provider<Node> nodeProvider) {
    this.nodeProvider = nodeProvider;
  }

  @Override
  public FavoriteItemDividerDecoration<Node> get() {
    return newInstance(nodeProvider.get());
  }

  /**
   * The type argument is inferred from the provider, so the factory's Node and the decoration's
   * Node always match.
   */
  public static <Node extends ViewTreeNode> FavoriteItemDividerDecoration_Factory<Node> create(Provider<Node> nodeProvider) {
    return new FavoriteItemDividerDecoration_Factory<Node>(nodeProvider);
  }

  public static <Node extends ViewTreeNode> FavoriteItemDividerDecoration<Node> newInstance(Node node) {
    return new FavoriteItemDividerDecoration<Node>(node);
  }
}
