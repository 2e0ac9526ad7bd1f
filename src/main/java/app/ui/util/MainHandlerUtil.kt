/*
 * Shares one lazily created main-looper Handler across all Fragments via an extension.
 */
package app.ui.util

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment

private val mainHandlerLazy = lazy { Handler(Looper.getMainLooper()) }
fun Fragment.mainHandler() = mainHandlerLazy.value
