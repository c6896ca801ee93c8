/*
 * One shared factory serves every caller of create(); the holder class creates it the first time
 * create() runs, while get() and newInstance() return a new fragment on each call.
 */
package com.privoza.delta.onboarding.redesign.favorites;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * Builds OnboardingFavoritesFragment through its no-argument constructor; its fields are injected
 * afterwards by OnboardingFavoritesFragment_MembersInjector.
 */
@DaggerGenerated
public final class OnboardingFavoritesFragment_Factory implements Factory<OnboardingFavoritesFragment> {
  @Override
  public OnboardingFavoritesFragment get() {
    return newInstance();
  }

  public static OnboardingFavoritesFragment_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnboardingFavoritesFragment newInstance() {
    return new OnboardingFavoritesFragment();
  }

  private static final class InstanceHolder {
    private static final OnboardingFavoritesFragment_Factory INSTANCE = new OnboardingFavoritesFragment_Factory();
  }
}
