package app.viewmodel

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.ext.getDiContainer
import app.inject2.DiContainer
import app.parameter.Parameter
import app.qualifier.Qualifier
import app.resolver.ViewModelResolver
import kotlin.reflect.KClass

/**
 * The owner must also be a ComponentCallbacks, which activities and fragments are, or the cast
 * throws ClassCastException.
 */
fun ViewModelStoreOwner.scopeOf(): DiContainer {
    return (this as ComponentCallbacks).getDiContainer()
}

fun <T : ViewModel> resolveViewModel(
    owner: ViewModelStoreOwner,
    clazz: KClass<T>,
    qualifier: Qualifier?,
    parameters: (() -> Parameter)?,
): T {
    return ViewModelResolver.resolve(
        owner.scopeOf(),
        owner,
        clazz,
        qualifier,
        parameters
    )
}
