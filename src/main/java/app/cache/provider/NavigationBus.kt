/*
 * Declares three LiveData streams that a UI can observe, one each for screen requests, navigation
 * commands and plain signals, together with the methods that request screens and navigation and a
 * handler for incoming intents.
 */
package app.cache.provider

import android.content.Intent
import app.core.viewmodel.OneShot
import app.core.viewmodel.OneShotFlag
import app.core.viewmodel.ViewModelBase
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections

interface NavigationBus {

    val screens: MutableLiveData<OneShot<ViewModelBase>>
    fun showScreen(viewModel: ViewModelBase)

    val commands: MutableLiveData<OneShot<NavCommand>>
    fun navigateById(id: Int)
    fun navigateTo(directions: NavDirections)

    val signals: MutableLiveData<OneShotFlag>

    fun handleIntent(intent: Intent)
}
