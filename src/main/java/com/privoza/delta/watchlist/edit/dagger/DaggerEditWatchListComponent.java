/*
 * Builds the object graph for the watch-list editing screen. The nested Builder collects an
 * ApplicationComponent and a Fragment, refuses to build unless both were set, and the constructor
 * then runs initialize to wire providers. Profile repository and scheduler providers read from the
 * application component; they feed an EditWatchListViewModel provider, which feeds a single
 * ViewModelFactory cached by DoubleCheck. inject fills the fragment's view model, recycler binder
 * and string provider. Row components made through RemovableItemComponentBuilder hold a reference
 * back to this component, so every view holder gets its view model through the same fragment and
 * cached factory.
 */
package com.privoza.delta.watchlist.edit.dagger;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.privoza.delta.common.inject.FragmentNode;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.favorites.edit.EditFavoritesRecyclerAdapter;
import com.privoza.delta.favorites.edit.EditFavoritesViewModel;
import com.privoza.delta.favorites.edit.FavoriteItemDividerDecoration;
import com.privoza.delta.favorites.edit.RecyclerViewBinder;
import com.privoza.delta.favorites.edit.RemovableItemViewHolder;
import com.privoza.delta.favorites.edit.dagger.RemovableItemComponent;
import com.privoza.delta.inject.ApplicationComponent;
import com.privoza.delta.modeladaptation.favorites.adapter.FavoriteItemAdapter_Factory;
import com.privoza.delta.watchlist.edit.EditWatchListFragment;
import com.privoza.delta.watchlist.edit.EditWatchListFragment_MembersInjector;
import com.privoza.delta.watchlist.edit.EditWatchListViewModel;
import com.privoza.delta.watchlist.edit.EditWatchListViewModel_Factory;
import com.privoza.delta.watchlist.edit.delegates.ViewModelFactory;
import com.privoza.delta.watchlist.edit.delegates.ViewModelFactory_Factory;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerEditWatchListComponent implements EditWatchListComponent {
  private final Fragment fragment;

  private final ApplicationComponent applicationComponent;

  /**
   * Self-reference handed to the nested row builders and components so they can call this
   * component's private editFavoritesViewModel.
   */
  private final DaggerEditWatchListComponent editWatchListComponent = this;

  /**
   * The four provider fields are null until initialize runs, so the constructor must call it
   * before any inject or builder call uses them.
   */
  private Provider<ProfileRepository> getProfileRepositoryProvider;

  private Provider<SchedulerProvider> getSchedulerProvider;

  private Provider<EditWatchListViewModel> editWatchListViewModelProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private DaggerEditWatchListComponent(ApplicationComponent applicationComponentParam,
      Fragment fragmentParam) {
    this.fragment = fragmentParam;
    this.applicationComponent = applicationComponentParam;
    // The fragment field is assigned before this call, and editFavoritesViewModel later reads it,
    // so it is never null once construction finishes.
    initialize(applicationComponentParam, fragmentParam);

  }

  public static EditWatchListComponent.Builder builder() {
    return new Builder();
  }

  private EditFavoritesViewModel editFavoritesViewModel() {
    // Nothing is cached here: each call goes through the module's static provide method again,
    // while the ViewModelFactory comes from the DoubleCheck provider and is the same object on
    // every call.
    return EditWatchListModule_ProvideEditFavoritesViewModelFactory.provideEditFavoritesViewModel(fragment, viewModelFactoryProvider.get());
  }

  private FragmentNode fragmentNode() {
    // A new FragmentNode is made per call, so the binder and its divider decoration each get their
    // own wrapper around the one fragment.
    return new FragmentNode(fragment);
  }

  private EditFavoritesRecyclerAdapter editFavoritesRecyclerAdapter() {
    // The adapter receives a row-component builder rather than view holders, so it can build a
    // RemovableItemComponent for each item view it inflates.
    return new EditFavoritesRecyclerAdapter(new RemovableItemComponentBuilder(editWatchListComponent));
  }

  private FavoriteItemDividerDecoration<FragmentNode> favoriteItemDividerDecorationOfFragmentNode(
      ) {
    return new FavoriteItemDividerDecoration<FragmentNode>(fragmentNode());
  }

  private RecyclerViewBinder<FragmentNode> recyclerViewBinderOfFragmentNode() {
    // Each call builds four fresh dependencies, including a separate editFavoritesViewModel call.
    return new RecyclerViewBinder<FragmentNode>(fragmentNode(), editFavoritesViewModel(), editFavoritesRecyclerAdapter(), favoriteItemDividerDecorationOfFragmentNode());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationComponent applicationComponentParam,
      final Fragment fragmentParam) {
    // These two adapters do not read the application component now; they call it on each get.
    this.getProfileRepositoryProvider = new com_privoza_delta_inject_ApplicationComponent_getProfileRepository(applicationComponentParam);
    this.getSchedulerProvider = new com_privoza_delta_inject_ApplicationComponent_getSchedulerProvider(applicationComponentParam);
    // This provider is not wrapped in DoubleCheck, so this component does not cache the
    // EditWatchListViewModel; FavoriteItemAdapter comes from its own factory.
    this.editWatchListViewModelProvider = EditWatchListViewModel_Factory.create(getProfileRepositoryProvider, FavoriteItemAdapter_Factory.create(), getSchedulerProvider);
    // DoubleCheck keeps the first ViewModelFactory, so every view-model lookup in this component
    // shares one factory; the factory is given the uncached view-model provider itself.
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(editWatchListViewModelProvider));
  }

  @Override
  public RemovableItemComponent.Builder removableItemComponentBuilder() {
    // Each call returns a new builder bound to this component; callers must set itemView before
    // build.
    return new RemovableItemComponentBuilder(editWatchListComponent);
  }

  @Override
  public void inject(EditWatchListFragment instance) {
    injectEditWatchListFragment(instance);
  }

  @CanIgnoreReturnValue
  private EditWatchListFragment injectEditWatchListFragment(EditWatchListFragment instance) {
    // The view model and the binder each trigger their own editFavoritesViewModel call.
    EditWatchListFragment_MembersInjector.injectViewModel(instance, editFavoritesViewModel());
    EditWatchListFragment_MembersInjector.injectRecyclerViewBinder(instance, recyclerViewBinderOfFragmentNode());
    // checkNotNullFromComponent throws if the application component returns null for the string
    // provider.
    EditWatchListFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getStringProvider()));
    return instance;
  }

  private static final class Builder implements EditWatchListComponent.Builder {
    private ApplicationComponent applicationComponent;

    private Fragment fragment;

    @Override
    public Builder appComponent(ApplicationComponent applicationComponentParam) {
      // Null is rejected here when set; build separately rejects a value that was never set.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponentParam);
      return this;
    }

    @Override
    public Builder fragment(Fragment fragmentParam) {
      this.fragment = Preconditions.checkNotNull(fragmentParam);
      return this;
    }

    @Override
    public EditWatchListComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type, so a builder
      // without both values never yields a component.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new DaggerEditWatchListComponent(applicationComponent, fragment);
    }
  }

  private static final class RemovableItemComponentBuilder implements RemovableItemComponent.Builder {
    private final DaggerEditWatchListComponent editWatchListComponent;

    private View itemView;

    private RemovableItemComponentBuilder(DaggerEditWatchListComponent editWatchListComponent) {
      this.editWatchListComponent = editWatchListComponent;
    }

    @Override
    public RemovableItemComponentBuilder itemView(View itemViewParam) {
      // Null is rejected here when set, and build rejects an itemView that was never set.
      this.itemView = Preconditions.checkNotNull(itemViewParam);
      return this;
    }

    @Override
    public RemovableItemComponent build() {
      Preconditions.checkBuilderRequirement(itemView, View.class);
      return new RemovableItemComponentImpl(editWatchListComponent, itemView);
    }
  }

  private static final class RemovableItemComponentImpl implements RemovableItemComponent {
    private final View itemView;

    private final DaggerEditWatchListComponent editWatchListComponent;

    private final RemovableItemComponentImpl removableItemComponentImpl = this;

    private RemovableItemComponentImpl(DaggerEditWatchListComponent editWatchListComponentParam,
        View itemViewParam) {
      this.editWatchListComponent = editWatchListComponentParam;
      this.itemView = itemViewParam;


    }

    @Override
    public RemovableItemViewHolder viewHolder() {
      // A new view holder per call, with its view model fetched through the parent component's
      // fragment and shared factory.
      return new RemovableItemViewHolder(itemView, editWatchListComponent.editFavoritesViewModel());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getProfileRepository implements Provider<ProfileRepository> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getProfileRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ProfileRepository get() {
      // Throws if the application component returns a null repository, so the view-model provider
      // never receives null.
      return Preconditions.checkNotNullFromComponent(applicationComponent.getProfileRepository());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getSchedulerProvider implements Provider<SchedulerProvider> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getSchedulerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SchedulerProvider get() {
      // Same null check as the repository adapter, applied to the scheduler provider.
      return Preconditions.checkNotNullFromComponent(applicationComponent.getSchedulerProvider());
    }
  }
}
