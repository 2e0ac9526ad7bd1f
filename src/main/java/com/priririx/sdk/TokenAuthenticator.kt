package com.priririx.sdk

import com.priririx.sdk.model.auth.AccessToken
import com.priririx.sdk.model.auth.RefreshTokenRequest
import com.priririx.sdk.model.exception.UserAuthenticationException
import com.priririx.sdk.services.TokenApiService
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 by refreshing [token] with its refresh token and repeating the request. [token] is the object that
 * the client's AuthenticationInterceptor sends, so it is updated in place. When the token cannot be refreshed the
 * user is signed out (the user token is cleared) and [UserAuthenticationException] ends the call.
 */
internal class TokenAuthenticator(
    private val token: AccessToken,
    private val tokenService: TokenApiService,
    private val tokenManager: TokenManager,
    private val tokenType: TokenManager.TokenType?
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // Locking on the token object makes concurrent 401s for it refresh it once, one call after
        // another.
        synchronized(token) {
            // Another call may have refreshed the token meanwhile: then only repeat with the new one
            if (response.request.header("Authorization") == token.authHeader) {
                val refreshToken = token.refreshToken
                // Having no refresh token counts as a failed refresh.
                val refreshed = if (refreshToken == null) null else try {
                    // execute() blocks, which fits here because OkHttp calls authenticate on the
                    // request's own thread. An error status gives a null body and so counts as a
                    // failure.
                    tokenService.refreshUserTokenAsCall(RefreshTokenRequest(refreshToken)).execute().body()
                } catch (e: Exception) {
                    Log.warn("Token refresh failed", e)
                    null
                }
                if (refreshed?.accessToken == null) {
                    if (tokenType == TokenManager.TokenType.User) tokenManager.clearUserToken()
                    // Thrown from authenticate, this exception ends the call instead of repeating
                    // it.
                    throw UserAuthenticationException()
                }
                token.accessToken = refreshed.accessToken
                token.tokenType = refreshed.tokenType
                token.expiresIn = refreshed.expiresIn
                // If the server sends no new refresh token, the old one is kept.
                token.refreshToken = refreshed.refreshToken ?: refreshToken
                // The updated token is handed back to the TokenManager under its kind.
                if (tokenType == TokenManager.TokenType.User) tokenManager.userToken = token else tokenManager.deviceToken = token
            }
            // The header comes from the current token, whether it was refreshed here or by another
            // call.
            return response.request.newBuilder().header("Authorization", token.authHeader!!).build()
        }
    }
}
