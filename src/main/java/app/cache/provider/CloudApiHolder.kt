/*
 * Hands out the cloud API client and offers clear and reset hooks.
 */
package app.cache.provider

import com.priririx.sdk.CloudAPI

interface CloudApiHolder {
    fun getApi():CloudAPI
    fun clear()
    fun reset()
}
