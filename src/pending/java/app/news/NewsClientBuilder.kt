/*
 * Builds one of several API clients for NewsScreens, chosen by its apiType. Type 3 gets a
 * SignInApiClient configured through a Bundle of sign-in options, and type 4 is refused with
 * Exceptions.unsupported. Types 0, 1 and 2 first treat both listeners as ApiConnectionListener,
 * then build a logging, remote-service or app-service client. Any other value throws
 * UnsupportedOperationException.
 */
package app.news

import android.content.Context
import android.os.Bundle
import android.os.Looper
import api.ApiClient
import api.ConnectedListener
import api.ConnectionFailedListener
import apiclient.BaseApiClient
import apiclient.LoggingOptions
import apiinternal.ApiConnectionListener
import appservice.AppServiceClient
import client.ClientConfig
import errors.Exceptions
import remoteservice.RemoteServiceClient
import signin.SignInApiClient

// Split off app/news/NewsScreens.kt: a Play-services client builder (SignInApiClient,
// RemoteServiceClient...) that stood in the News tab screen's class; its classes are not served.
    // Builds the API client selected by apiType.
    fun NewsScreens.buildClient(
        context: Context,
        looper: Looper,
        clientSettings: ClientConfig,
        options: Any?,
        connectedListener: ConnectedListener,
        failedListener: ConnectionFailedListener,
    ): ApiClient {
        when (apiType) {
            3 -> {
                // The session id is optional and is cast as a nullable Int. A null leaves the key
                // out of the bundle, while a value of another type fails the cast.
                val sessionId = clientSettings.sessionId as Int?
                val bundle = Bundle()
                // Every other sign-in option is fixed. There is no requested account, offline
                // access and ID token are off, prompt mode for the auth code is on, and no server
                // client id, hosted domain or log session id is set.
                bundle.putParcelable("com.google.android.gms.signin.internal.clientRequestedAccount", null)
                if (sessionId != null) {
                    bundle.putInt("com.google.android.gms.common.internal.ClientSettings.sessionId", sessionId)
                }
                bundle.putBoolean("com.google.android.gms.signin.internal.offlineAccessRequested", false)
                bundle.putBoolean("com.google.android.gms.signin.internal.idTokenRequested", false)
                bundle.putString("com.google.android.gms.signin.internal.serverClientId", null)
                bundle.putBoolean("com.google.android.gms.signin.internal.usePromptModeForAuthCode", true)
                bundle.putBoolean("com.google.android.gms.signin.internal.forceCodeForRefreshToken", false)
                bundle.putString("com.google.android.gms.signin.internal.hostedDomain", null)
                bundle.putString("com.google.android.gms.signin.internal.logSessionId", null)
                bundle.putBoolean("com.google.android.gms.signin.internal.waitForAccessTokenRefresh", false)
                return SignInApiClient(context, looper, clientSettings, bundle, connectedListener, failedListener)
            }
            // The options are passed into the exception.
            4 -> throw Exceptions.unsupported(options)
            else -> {
                // These casts run before the inner type check, so listeners that aren't
                // ApiConnectionListener throw ClassCastException even for an unknown apiType.
                val connectionCallbacks = connectedListener as ApiConnectionListener
                val failureCallbacks = failedListener as ApiConnectionListener
                val client: BaseApiClient
                when (apiType) {
                    // Type 0 requires options to be LoggingOptions; any other options object fails
                    // the cast.
                    0 -> client = LoggingApiClient(
                        context,
                        looper,
                        clientSettings,
                        options as LoggingOptions,
                        connectionCallbacks,
                        failureCallbacks
                    )
                    1 -> client = RemoteServiceClient(context, looper, 308, clientSettings, connectionCallbacks, failureCallbacks)
                    2 -> client = AppServiceClient(context, looper, 300, clientSettings, connectionCallbacks, failureCallbacks)
                    else -> throw UnsupportedOperationException("buildClient must be implemented")
                }
                return client
            }
        }
    }
