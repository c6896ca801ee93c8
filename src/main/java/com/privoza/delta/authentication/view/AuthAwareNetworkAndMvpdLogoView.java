/*
 * Shows the network and MVPD logos, and ties the MVPD logo to the current sign-in state. The logo
 * is set from the auth manager only while the view is visible and the authN token has not expired.
 * It is recomputed after injection in onInitComplete, on every setVisibility call, and whenever
 * the auth state stream reports a different provider id.
 */
package com.privoza.delta.authentication.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.privoza.delta.acdcauth.state.AcdcAuthState;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.inject.AuthenticationComponentKt;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.commonuilib.view.NetworkAndMvpdLogoView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import timber.log.Timber;

public class AuthAwareNetworkAndMvpdLogoView extends NetworkAndMvpdLogoView {

  @Inject
  AuthManager authManager;

  @Inject
  SchedulerProvider schedulerProvider;

  public AuthAwareNetworkAndMvpdLogoView(Context context) {
    this(context, null);
  }

  public AuthAwareNetworkAndMvpdLogoView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AuthAwareNetworkAndMvpdLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onInitComplete() {
    super.onInitComplete();
    // Injection has to happen before refreshMvpdLogo, because that method reads authManager. Any
    // refresh before this line would find the field unset.
    AuthenticationComponentKt.getAuthenticationComponent(getContext()).inject(this);
    refreshMvpdLogo();
  }

  public void refreshMvpdLogo() {
    // When the view is INVISIBLE or GONE, nothing changes. The logo is brought up to date by the
    // refresh that setVisibility runs once the view becomes visible again.
    if (getVisibility() == View.VISIBLE) {
      Timber.tag("Auth Logo").d("Is token expired: " + authManager.isAuthNTokenExpired());
      // An expired token clears any previously set logo.
      if (!authManager.isAuthNTokenExpired()) {
        setMvpdLogoUrl(authManager.getCurrentProviderLogo());
      } else {
        setMvpdLogoUrl(null);
      }
    }
  }

  @Override public void setVisibility(int visibility) {
    super.setVisibility(visibility);
    // Refreshing after the state change lets a view that was hidden when the auth state changed
    // pick up the current logo as soon as it is shown.
    refreshMvpdLogo();
  }

  @Override public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The subscription is kept in compositeDisposable, which is inherited from the parent view.
    compositeDisposable.add(getLoginStatusSubscription());
  }

  private Disposable getLoginStatusSubscription() {
    // Because of distinctUntilChanged, only a change of provider id triggers a refresh. For
    // example, ids A, A, B cause two refreshes. An error is only logged, and the stream then
    // stops, so later auth changes no longer refresh the logo through this path.
    return authManager.getAuthState()
        .map(AcdcAuthState::getCurrentMvpdProviderId)
        .distinctUntilChanged()
        .subscribe(s -> refreshMvpdLogo(),
            e -> Timber.w(e, "something stopped us from refreshing mvpd logo"));
  }

}
