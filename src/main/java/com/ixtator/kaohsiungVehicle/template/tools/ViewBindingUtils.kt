/*
 * Extension helpers that build a ViewBinding of type T by reflectively calling its static
 * inflate(LayoutInflater) method. The Activity and Dialog versions return a Lazy that, on first
 * read, inflates and also sets the binding root as content. The Fragment version only inflates,
 * and inflateBinding inflates at once without Lazy.
 */
package com.ixtator.kaohsiungVehicle.template.tools

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** 回調activity.viewBinding  */
inline fun <reified T: ViewBinding> Activity.inflate(): Lazy<T> {
    // Nothing is inflated or attached until the value is first read; later reads return the same
    // binding.
    return lazy {
        val method = T::class.java.getMethod("inflate", LayoutInflater::class.java)
        val binding = method.invoke(null, layoutInflater) as T
        setContentView(binding.root)
        return@lazy binding
    }
}

/** 回調fragment.viewBinding  */
inline fun <reified T: ViewBinding> Fragment.inflate(): Lazy<T> {
    return lazy {
        val method = T::class.java.getMethod("inflate", LayoutInflater::class.java)
        // Unlike the Activity and Dialog versions, the root is not set as content here; it is only
        // returned.
        method.invoke(null, layoutInflater) as T
    }
}

/** 回調dialog.viewBinding */
inline fun <reified T: ViewBinding> Dialog.inflate(): Lazy<T> {
    return lazy {
        val method = T::class.java.getMethod("inflate", LayoutInflater::class.java)
        val binding = method.invoke(null, layoutInflater) as T
        setContentView(binding.root)
        return@lazy binding
    }
}

/** 回調viewBinding */
inline fun <reified T: ViewBinding> inflateBinding(layoutInflater: LayoutInflater): T =
    T::class.java.getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, layoutInflater) as T
