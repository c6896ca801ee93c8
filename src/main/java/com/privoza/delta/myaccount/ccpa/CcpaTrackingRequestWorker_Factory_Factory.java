/*
 * Provides CcpaTrackingRequestWorker.Factory instances, each built around one
 * CcpaTrackingRequestDelegate taken from the stored Provider when get() runs.
 */
package com.privoza.delta.myaccount.ccpa;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CcpaTrackingRequestWorker_Factory_Factory implements Factory<CcpaTrackingRequestWorker.Factory> {
  private final Provider<CcpaTrackingRequestDelegate> requestDelegateProvider;

  public CcpaTrackingRequestWorker_Factory_Factory(
      Provider<CcpaTrackingRequestDelegate> requestDelegateProvider) {
    this.requestDelegateProvider = requestDelegateProvider;
  }

  @Override
  public CcpaTrackingRequestWorker.Factory get() {
    // Each call does a fresh delegate lookup and builds a fresh worker factory, and nothing is
    // cached here.
    return newInstance(requestDelegateProvider.get());
  }

  public static CcpaTrackingRequestWorker_Factory_Factory create(
      Provider<CcpaTrackingRequestDelegate> requestDelegateProvider) {
    return new CcpaTrackingRequestWorker_Factory_Factory(requestDelegateProvider);
  }

  public static CcpaTrackingRequestWorker.Factory newInstance(
      CcpaTrackingRequestDelegate requestDelegate) {
    // Callers that already have a delegate can build the worker factory without a Provider.
    return new CcpaTrackingRequestWorker.Factory(requestDelegate);
  }
}
