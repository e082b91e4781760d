package app.util2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.log.Logger
import java.io.InvalidClassException
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

/**
 * This walks up the class hierarchy to the first parameterized superclass whose first type
 * argument has "Binding" in its simple name. For example, a MainActivity extending
 * BaseActivity<ActivityMainBinding> returns ActivityMainBinding.
 */
@Throws(InvalidClassException::class)
fun <VB : ViewBinding> getViewBindingClass(component: Class<Any>): Class<VB> {
    if (component.genericSuperclass !is ParameterizedType && component.superclass != null) {
        return getViewBindingClass(component.superclass as Class<Any>)
    }
    // tag to compute the generic class of the component.
    val params = (component.genericSuperclass as? ParameterizedType)?.actualTypeArguments
    if (!params.isNullOrEmpty()) {
        // tag to figure out the first class type in the component; a type variable or a
        // parameterized type is no binding class
        val firstParamType = params[0] as? Class<*>
        // tag whether it's a binding class by its name
        if (firstParamType != null && firstParamType.simpleName.contains("Binding")) {
            @Suppress("UNCHECKED_CAST")
            return params[0] as Class<VB>
        }
    }
    // otherwise look at the superclass
    if (component.superclass == null) {
        // This is reached when no class up the hierarchy matched.
        throw InvalidClassException("The first generic type a class must be ViewBinding")
    }
    return getViewBindingClass(component.superclass as Class<Any>)
}

fun <VB : ViewBinding> inflateBinding(component: Any, inflater: LayoutInflater): VB {
    // tag to invoke the inflate method
    fun invokeInflate(component: Any, inflater: LayoutInflater, targetClass: Class<VB>): VB {
        val inflate: Method = targetClass.getMethod("inflate", LayoutInflater::class.java)
        Logger.log("invokeInflate() called with: component = [$component], inflater = [$inflater], targetClass = [$targetClass]")
        // inflate is a static method on generated bindings, so the receiver argument is ignored.
        return inflate.invoke(targetClass, inflater) as VB
    }
    // invoke
    val viewBindingClass: Class<VB> = getViewBindingClass(component.javaClass)
    return invokeInflate(component, inflater, viewBindingClass)
}

fun <VB : ViewBinding> inflateBinding(
    component: Any,
    inflater: LayoutInflater,
    container: ViewGroup?
): VB {
    // tag to invoke the inflate method
    fun invokeInflate(
        component: Any,
        inflater: LayoutInflater,
        container: ViewGroup?,
        targetClass: Class<VB>
    ): VB {
        val inflate: Method = targetClass.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        Logger.log("invokeInflate() called with: component = [$component], inflater = [$inflater], container = [$container], targetClass = [$targetClass]")

        // With attachToParent false, the container only supplies layout params. The caller must
        // add the root view itself, as in a fragment's onCreateView.
        return inflate.invoke(targetClass, inflater, container, false) as VB
    }
    // invoke
    val viewBindingClass: Class<VB> = getViewBindingClass(component.javaClass)
    return invokeInflate(component, inflater, container, viewBindingClass)
}
