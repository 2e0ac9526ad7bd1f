package com.priririx.sdk.model.exception

import okhttp3.Request
import java.io.IOException

/**
 * A call to [request] failed; [cause] says why (an I/O error, or [UserAuthenticationException]).
 */
class ServiceException(cause: Throwable, val request: Request) : IOException(cause)
