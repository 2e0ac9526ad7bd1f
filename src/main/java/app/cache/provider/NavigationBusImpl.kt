package app.cache.provider

import android.content.Intent
import app.core.viewmodel.OneShot
import app.core.viewmodel.OneShotFlag
import app.core.viewmodel.ViewModelBase
import i0.r.t
import i0.u.o

open class NavigationBusImpl: NavigationBus {

    override val commands = t<OneShot<NavCommand>>()
    override val screens = t<OneShot<ViewModelBase>>()
    override val signals = t<OneShotFlag>()

    override fun showScreen(viewModel: ViewModelBase) {
        screens.j(OneShot(viewModel))
    }

    override fun navigateById(id: Int) {
        commands.j(OneShot(NavCommand(null, id)))
    }

    override fun navigateTo(directions: o) {
        commands.j(OneShot(NavCommand(directions, null)))
    }

    override fun handleIntent(intent: Intent) {
        val command = NavCommand(null, null)
        command.intent = intent
        commands.m(OneShot(command))
    }


}
