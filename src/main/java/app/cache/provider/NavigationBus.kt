package app.cache.provider

import android.content.Intent
import app.core.viewmodel.OneShot
import app.core.viewmodel.OneShotFlag
import app.core.viewmodel.ViewModelBase
import i0.r.t
import i0.u.o

interface NavigationBus {

    val screens :t<OneShot<ViewModelBase>>
    fun showScreen(viewModel: ViewModelBase)

    val commands :t<OneShot<NavCommand>>
    fun navigateById(id: Int)
    fun navigateTo(directions : o)

    val signals: t<OneShotFlag>

    fun handleIntent(intent: Intent)
}
