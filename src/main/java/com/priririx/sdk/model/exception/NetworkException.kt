package com.priririx.sdk.model.exception

import okhttp3.Request
import java.io.IOException

/**
 * The server could not be reached for [request] (unknown host, no route).
 */
class NetworkException(cause: Throwable, val request: Request) : IOException(cause)
