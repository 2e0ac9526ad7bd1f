package com.priririx.sdk.model.exception

import java.io.IOException

/**
 * The user's session ended: the server refused the token and it could not be refreshed.
 */
class UserAuthenticationException : IOException("User session could not be refreshed")
