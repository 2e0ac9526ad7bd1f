/*
 * Wraps a fragment as a no-argument function that returns that same fragment.
 */
package com.priririx.headphones.flows.softwareupdate.startupdate.updating

import androidx.fragment.app.Fragment

class FragmentGetter(private val fragment: Fragment) : () -> Fragment {
    override operator fun invoke(): Fragment = fragment
}
