/*
 * Builds RecyclerViewBinder objects from four dependencies, each behind its own Provider: a Node
 * bounded by ViewTreeNode, an EditFavoritesViewModel, an EditFavoritesRecyclerAdapter and a
 * FavoriteItemDividerDecoration. The constructor and create() only store the providers. get()
 * resolves all four and hands them to newInstance, which calls the binder's constructor.
 */
package com.privoza.delta.favorites.edit;

import com.privoza.delta.common.inject.ViewTreeNode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class RecyclerViewBinder_Factory<Node extends ViewTreeNode> implements Factory<RecyclerViewBinder<Node>> {
  private final Provider<Node> nodeProvider;

  private final Provider<EditFavoritesViewModel> viewModelProvider;

  private final Provider<EditFavoritesRecyclerAdapter> adapterProvider;

  /**
   * Typed on the same Node as nodeProvider, so the node and the decoration given to one binder
   * share a node type.
   */
  private final Provider<FavoriteItemDividerDecoration<Node>> itemDecorationProvider;

  public RecyclerViewBinder_Factory(Provider<Node> nodeProvider,
      Provider<EditFavoritesViewModel> viewModelProvider,
      Provider<EditFavoritesRecyclerAdapter> adapterProvider,
      Provider<FavoriteItemDividerDecoration<Node>> itemDecorationProvider) {
    this.nodeProvider = nodeProvider;
    this.viewModelProvider = viewModelProvider;
    this.adapterProvider = adapterProvider;
    this.itemDecorationProvider = itemDecorationProvider;
  }

  @Override
  public RecyclerViewBinder<Node> get() {
    // Providers are called left to right in argument order: node, view model, adapter, then
    // decoration; each call builds a new binder.
    return newInstance(nodeProvider.get(), viewModelProvider.get(), adapterProvider.get(), itemDecorationProvider.get());
  }

  public static <Node extends ViewTreeNode> RecyclerViewBinder_Factory<Node> create(
      Provider<Node> nodeProvider, Provider<EditFavoritesViewModel> viewModelProvider,
      Provider<EditFavoritesRecyclerAdapter> adapterProvider,
      Provider<FavoriteItemDividerDecoration<Node>> itemDecorationProvider) {
    return new RecyclerViewBinder_Factory<Node>(nodeProvider, viewModelProvider, adapterProvider, itemDecorationProvider);
  }

  public static <Node extends ViewTreeNode> RecyclerViewBinder<Node> newInstance(Node node,
      EditFavoritesViewModel viewModel, EditFavoritesRecyclerAdapter adapter,
      FavoriteItemDividerDecoration<Node> itemDecoration) {
    return new RecyclerViewBinder<Node>(node, viewModel, adapter, itemDecoration);
  }
}
