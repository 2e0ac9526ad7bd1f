/*
 * Wraps the rest of the interceptor chain and turns failures thrown while proceeding into SDK
 * exceptions that carry the failing request. Host-lookup and route failures become
 * NetworkException, other I/O and HTTP failures become ServiceException, and
 * InvalidResponseOriginException passes through with its own type. Successful responses are
 * returned as they are.
 */
package com.priririx.sdk.interceptors

import com.priririx.sdk.model.exception.InvalidResponseOriginException
import com.priririx.sdk.model.exception.NetworkException
import com.priririx.sdk.model.exception.ServiceException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.connection.RouteException
import retrofit2.HttpException
import java.io.IOException
import java.net.UnknownHostException

/**
 * Generic interceptor to transform HTTP and networking errors into a
 * [com.priririx.sdk.model.exception.ServiceException] or
 * [com.priririx.sdk.model.exception.NetworkException] instance.
 */
internal class HttpErrorInterceptor : Interceptor {

    @Throws(ServiceException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        return try {
            chain.proceed(request)
        } catch (invalidResponseOrigin: InvalidResponseOriginException) {
            // Caught first so that origin failures are rethrown with their own type.
            throw invalidResponseOrigin
        } catch (unknownHost: UnknownHostException) {
            // UnknownHostException is an IOException, so this branch must come before the
            // IOException one, or it would be reported as a ServiceException.
            throw NetworkException(unknownHost, request)
        } catch (routeException: RouteException) {
            throw NetworkException(routeException, request)
        } catch (ioException: IOException) {
            throw ServiceException(ioException, request)
        } catch (httpException: HttpException) {
            throw ServiceException(httpException, request)
        }
    }
}
