/*
 * On any change, rebuilds the view model's packages and posts them; the received list itself is
 * ignored.
 */
package app.softwareupdate.available.ui

import androidx.lifecycle.Observer

internal class PackagesObserver(private val viewModel: ProfileViewModel) :
    Observer<List<*>?> {
    override fun onChanged(list: List<*>?) {
        viewModel.packages.postValue(viewModel.packagesOf())
    }
}
