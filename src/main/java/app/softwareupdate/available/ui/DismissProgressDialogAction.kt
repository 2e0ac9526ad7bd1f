package app.softwareupdate.available.ui

import com.priririx.headphones.flows.softwareupdate.available.SoftwareUpdateAvailableFragment
import i0.b.a.d

internal class DismissProgressDialogAction(private val fragment: SoftwareUpdateAvailableFragment) : Function1<d, Unit> {
    override fun invoke(it: d) {
        fragment.progressDialog?.cancel()
    }
}
