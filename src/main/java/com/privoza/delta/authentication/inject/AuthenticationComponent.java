/*
 * Lists what the authentication graph hands out: six getters return objects from it, and each
 * inject method fills the @Inject fields of one screen or view. getAuthenticationComponent reaches
 * the graph by casting the application context to Owner, so an application that doesn't implement
 * Owner fails with ClassCastException on first use. The fragments here call inject from onAttach,
 * before their views need the fields.
 */
package com.privoza.delta.authentication.inject;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.concurrency.ACMManager;
import com.privoza.delta.authentication.concurrency.ConcurrencyConflictErrorSlateFragment;
import com.privoza.delta.authentication.eventhandler.ProviderListScreenEventHandler;
import com.privoza.delta.authentication.facebook.graphapi.GraphRequestClient;
import com.privoza.delta.authentication.fragment.ActivationConfirmationFragment;
import com.privoza.delta.authentication.fragment.OnboardProviderFragment;
import com.privoza.delta.authentication.fragment.PreviewPassExpiredFragment;
import com.privoza.delta.authentication.fragment.ProviderListFragment;
import com.privoza.delta.authentication.fragment.SimpleListProviderFragment;
import com.privoza.delta.authentication.previewpass.PreviewPassFacade;
import com.privoza.delta.authentication.view.AuthAwareNetworkAndMvpdLogoView;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;

/**
 * The authentication graph: the TV provider auth manager, concurrency monitoring, the preview
 * pass and what the sign-in screens inject. Kotlin callers reach it through getters, so it is a
 * Java interface.
 */
public interface AuthenticationComponent {

    AuthManager getAuthManager();

    GraphRequestClient getGraphRequestClient();

    ACMManager getAcmManager();

    PreviewPassFacade getPreviewPassFacade();

    /**
     * Returns a ProviderListScreenEventHandler, built afresh on each call because
     * AuthManagerModule gives it no scope.
     */
    ProviderListScreenEventHandler getProvider();

    PlayabilityStateSelector getPlayabilityStateSelector();

    void inject(ProviderListFragment instance);

    void inject(ActivationConfirmationFragment instance);

    void inject(SimpleListProviderFragment instance);

    void inject(PreviewPassExpiredFragment instance);

    void inject(OnboardProviderFragment instance);

    void inject(ConcurrencyConflictErrorSlateFragment instance);

    void inject(AuthAwareNetworkAndMvpdLogoView instance);

    /** Implemented by whatever holds the built component. */
    interface Owner {
        AuthenticationComponent getAuthenticationComponent();
    }
}
