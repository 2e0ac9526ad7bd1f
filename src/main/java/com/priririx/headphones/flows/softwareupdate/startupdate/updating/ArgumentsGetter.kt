/*
 * Returns the fragment's arguments Bundle each time it is called, throwing IllegalStateException
 * when the fragment has no arguments.
 */
package com.priririx.headphones.flows.softwareupdate.startupdate.updating

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsGetter(private val fragment: Fragment) : () -> Bundle {
    override operator fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
