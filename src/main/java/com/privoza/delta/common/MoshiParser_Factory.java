/*
 * A Dagger Factory that builds a MoshiParser around the Moshi its provider supplies. create()
 * wraps the provider, and newInstance builds a parser directly.
 */
package com.privoza.delta.common;

import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MoshiParser_Factory implements Factory<MoshiParser> {
  private final Provider<Moshi> moshiProvider;

  public MoshiParser_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public MoshiParser get() {
    // Moshi is resolved on every get(), so each new parser holds the instance the binding gives at
    // that moment.
    return newInstance(moshiProvider.get());
  }

  public static MoshiParser_Factory create(Provider<Moshi> moshiProvider) {
    return new MoshiParser_Factory(moshiProvider);
  }

  public static MoshiParser newInstance(Moshi moshi) {
    return new MoshiParser(moshi);
  }
}
