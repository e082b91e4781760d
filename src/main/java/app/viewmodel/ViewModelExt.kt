/*
 * Resolves view models through Koin, choosing the container with getKoin so that a
 * ContainerProvider's own container is used. The view model is stored in the owner's
 * ViewModelStore, with the owner's default creation extras when it has them.
 */
package app.viewmodel

import android.content.ComponentCallbacks
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.ext.getKoin
import org.koin.androidx.viewmodel.resolveViewModel as resolveWithKoin
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * The owner must also be a ComponentCallbacks, which activities and fragments are, or the cast
 * throws ClassCastException.
 */
fun ViewModelStoreOwner.scopeOf(): Koin {
    return (this as ComponentCallbacks).getKoin()
}

@OptIn(KoinInternalApi::class)
fun <T : ViewModel> ViewModelStoreOwner.resolveViewModel(
    clazz: KClass<T>,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?,
): T {
    // Extras fall back to CreationExtras.Empty for owners without a default factory. The root
    // scope belongs to whichever container scopeOf chose.
    return resolveWithKoin(
        clazz,
        viewModelStore,
        extras = (this as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty,
        qualifier = qualifier,
        scope = scopeOf().scopeRegistry.rootScope,
        parameters = parameters
    )
}
