/*
 * Wraps each request in OneShot, as a NavCommand or a screen view model, and publishes it on the
 * matching LiveData. Nothing in this class posts to signals.
 */
package app.cache.provider

import android.content.Intent
import app.core.viewmodel.OneShot
import app.core.viewmodel.OneShotFlag
import app.core.viewmodel.ViewModelBase
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections

open class NavigationBusImpl: NavigationBus {

    override val commands = MutableLiveData<OneShot<NavCommand>>()
    override val screens = MutableLiveData<OneShot<ViewModelBase>>()
    override val signals = MutableLiveData<OneShotFlag>()

    override fun showScreen(viewModel: ViewModelBase) {
        // postValue may be called from any thread. Values posted before the main thread runs can
        // replace one another, so only the last is delivered.
        screens.postValue(OneShot(viewModel))
    }

    override fun navigateById(id: Int) {
        commands.postValue(OneShot(NavCommand(null, id)))
    }

    override fun navigateTo(directions: NavDirections) {
        commands.postValue(OneShot(NavCommand(directions, null)))
    }

    override fun handleIntent(intent: Intent) {
        val command = NavCommand(null, null)
        command.intent = intent
        // setValue delivers at once but must run on the main thread. The command carries neither
        // an id nor directions, only the intent.
        commands.setValue(OneShot(command))
    }


}
