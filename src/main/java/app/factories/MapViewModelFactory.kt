/*
 * Creates view models from class-to-provider entries. It tries an exact class match first, then
 * the first registered subtype, and otherwise throws.
 */
package app.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

@Suppress("UNCHECKED_CAST")
class MapViewModelFactory(private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator: Provider<out ViewModel>? = creators[modelClass]
        if (creator == null) {
            for ((key, value) in creators) {
                // When several registered subtypes match, the map's iteration order decides which
                // provider wins.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
            if (creator == null) {
                throw IllegalArgumentException("unknown model class $modelClass")
            }
        }
        return creator.get() as T
    }
}
