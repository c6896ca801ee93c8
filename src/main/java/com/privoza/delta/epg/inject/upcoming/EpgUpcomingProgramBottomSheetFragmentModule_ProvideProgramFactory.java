/*
 * A Dagger Factory for the EpgChannelsProgramItem the sheet shows. get() resolves the Fragment
 * from its provider, and the module's companion casts it to the bottom sheet fragment and returns
 * its program.
 */
package com.privoza.delta.epg.inject.upcoming;

import androidx.fragment.app.Fragment;
import com.privoza.delta.epg.channels.EpgChannelsProgramItem;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Reads the programme the sheet is about from the fragment's arguments through the module on each get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgUpcomingProgramBottomSheetFragmentModule_ProvideProgramFactory implements Factory<EpgChannelsProgramItem> {
  private final Provider<Fragment> fragmentProvider;

  public EpgUpcomingProgramBottomSheetFragmentModule_ProvideProgramFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public EpgChannelsProgramItem get() {
    // The programme is read from the fragment again on every call; this class keeps no copy.
    return provideProgram(fragmentProvider.get());
  }

  public static EpgUpcomingProgramBottomSheetFragmentModule_ProvideProgramFactory create(Provider<Fragment> fragmentProvider) {
    return new EpgUpcomingProgramBottomSheetFragmentModule_ProvideProgramFactory(fragmentProvider);
  }

  public static EpgChannelsProgramItem provideProgram(Fragment fragment) {
    // The module's cast throws ClassCastException if the bound Fragment is not the bottom sheet; a
    // null program fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(EpgUpcomingProgramBottomSheetFragmentModule.Companion.provideProgram(fragment));
  }
}
