/*
 * Supplies a property delegate that binds a Fragment's view by calling the binding class's static
 * bind(View) through reflection, and caches the result. The observers set up in init clear that
 * cache whenever a view lifecycle is destroyed, so the next read after a new view is created binds
 * again instead of holding a view that is gone.
 */
package com.seldalin.funbridge

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding> (
    private val bindingClass: Class<T>,
    fragment: Fragment
    ) : ReadWriteProperty<Fragment, T> {

    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Registers once per view lifecycle the fragment creates, so every view gets its
                // own onDestroy hook that clears the cache.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifeCycleOwner ->
                    viewLifeCycleOwner.lifecycle.addObserver(object: DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (binding == null) {
            // The generated binding's bind is static, so invoke takes null as its receiver;
            // requireView throws if the fragment has no view at that moment.
            val method = bindingClass.getMethod("bind",View::class.java)
            @Suppress("UNCHECKED_CAST")
            val newBinding = method.invoke(null,thisRef.requireView()) as T
            // A read during view teardown is served without caching, so it cannot outlive that view.
            if (thisRef.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return newBinding
            }
            binding = newBinding
        }
        return binding!!
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        binding = value
    }
}

inline fun <reified T: ViewBinding> Fragment.viewBinding() = FragmentViewBindingDelegate(T::class.java, this)
