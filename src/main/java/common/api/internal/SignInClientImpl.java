/*
 * Drives the sign-in step for a connection. It reacts to the sign-in client's connection callbacks
 * and is itself the callback object passed to the sign-in service. On connect it builds a
 * ResolveAccountRequest from the settings' account, the client's session id and, for the default
 * account, the account saved in the AccountStore, then sends it to the service. If that binder
 * call throws, it posts a failed SignInResponse to its own handler instead. The constructor does
 * not set service or callbacks, so both must be assigned before any callback runs.
 */
package common.api.internal;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Objects;
import java.util.Set;

import lib.play.services.core.auth.api.signin.internal.AccountStore;
import lib.play.services.core.common.ConnectionOutcome;
import lib.play.services.core.common.api.ApiClient;
import lib.play.services.core.common.api.ApiDefinition;
import lib.play.services.core.common.support.BaseClient;
import lib.play.services.core.common.support.ClientSettings;
import lib.play.services.core.common.support.ResolveAccountRequest;
import lib.play.services.core.signin.SignInApiClient;
import lib.play.services.core.signin.SignInConstants;
import lib.play.services.core.signin.SignInOptions;
import lib.play.services.core.signin.internal.SignInCallbacksStub;
import lib.play.services.core.signin.internal.SignInRequest;
import lib.play.services.core.signin.internal.SignInResponse;
import lib.play.services.core.signin.internal.SignInService;
import lib.play.services.core.signin.internal.SignInServiceClient;
import util.check.Preconditions;

public final class SignInClientImpl extends SignInCallbacksStub
        implements ApiClient.ConnectionCallbacks, ApiClient.FailureListener {
    /**
     * The client builder used by every instance.
     */
    public static final ApiDefinition.ClientBuilder<? extends SignInApiClient, SignInOptions>
            defaultClientBuilder = SignInConstants.CLIENT_BUILDER;

    public final Context context;
    public final Handler handler;
    public final ApiDefinition.ClientBuilder<? extends SignInApiClient, SignInOptions> clientBuilder;
    public final Set<Scope> scopes;
    public final ClientSettings settings;

    /**
     * Assigned outside the constructor; onConnected casts it to SignInServiceClient and
     * onConnectionSuspended casts it to BaseClient.
     */
    public SignInApiClient service;
    /**
     * Must be a SignInConnectionHandler by the time onConnectionFailed runs, or the cast throws.
     */
    public ApiCallbacks callbacks;

    public SignInClientImpl(Context context, Handler handler, ClientSettings settings) {
        this.context = context;
        this.handler = handler;
        // Rejects null settings before settings.scopes is read below.
        Preconditions.checkNotNull(settings, "ClientSettings must not be null");
        this.settings = settings;
        this.scopes = settings.scopes;
        // Every instance uses the shared static builder; no constructor argument can replace it.
        this.clientBuilder = defaultClientBuilder;
    }

    // ---------------------------------- Connectivity Callbacks ---------------------------------- //

    /**
     * Called when the client is temporarily in a disconnected state; suspends the sign-in client.
     *
     * @param cause The reason for the disconnection.
     */
    @Override
    public final void onConnectionSuspended(int cause) {
        ((BaseClient) service).suspend();
    }

    /**
     * Called when the connection failed; the result is passed on to the callbacks.
     */
    @Override
    public final void onConnectionFailed(ConnectionOutcome result) {
        ((SignInConnectionHandler) callbacks).onFailure(result);
    }

    // ----------------------------------- Service Callbacks -------------------------------------//

    /**
     * Called once the client is connected; sends a sign-in request to the remote service.
     */
    @Override
    public final void onConnected(Bundle bundle) {
        SignInServiceClient signInService = (SignInServiceClient) this.service;
        // Throws NullPointerException if no sign-in client has been assigned yet.
        Objects.requireNonNull(signInService);
        Preconditions.checkNotNull(this, "Expecting a valid ISignInCallbacks");
        try {
            // Fall back to the default account when the settings name none.
            Account account = signInService.settings.account;
            if (account == null) {
                account = new Account("<<default account>>", "com.google");
            }
            // The saved account is only looked up for the default placeholder name; a settings
            // account with any other name sends null in its place.
            GoogleSignInAccount signInAccount = "<<default account>>".equals(account.name)
                    ? AccountStore.getInstance(signInService.context).getSavedAccount()
                    : null;
            Integer sessionId = signInService.sessionId;
            // A missing session id throws NullPointerException, which is not a RemoteException, so
            // it escapes onConnected instead of posting a failure.
            Objects.requireNonNull(sessionId, "null reference");
            int sessionIdValue = sessionId;
            ResolveAccountRequest request = new ResolveAccountRequest(account,
                    sessionIdValue, signInAccount);

            ((SignInService) signInService.getService()).signIn(
                    new SignInRequest(1, request), this);
        } catch (RemoteException e) {
            try {
                // Never taken; declares the RemoteException caught below.
                if (false) {
                    throw (RemoteException) null;
                }
                // The failure is posted rather than delivered inline, so SignInResultRunnable
                // handles it on the handler's thread instead of inside this catch.
                this.handler.post(new SignInResultRunnable(this,
                        new SignInResponse(1, new ConnectionOutcome(8, null), null)));
            } catch (RemoteException unexpected) {
                Log.wtf("SignInClientImpl",
                        "ISignInCallbacks#onSignInComplete should be executed from the same process,"
                                + " unexpected RemoteException.", e);
            }
        }
    }
}
