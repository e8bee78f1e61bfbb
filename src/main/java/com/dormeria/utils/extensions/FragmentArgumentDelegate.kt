package com.dormeria.utils.extensions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A Fragment property kept in the Fragment's arguments under the property's name, so it survives
 * re-creation. Reading it before it was set throws.
 */
class FragmentArgumentDelegate<T : Any> : ReadWriteProperty<Fragment, T> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        thisRef.readArgument(property)
            ?: throw IllegalStateException("Argument ${property.name} of $thisRef was never set")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) =
        thisRef.writeArgument(property, value)
}

/**
 * Like [FragmentArgumentDelegate], for a property that may be null or never set.
 */
class FragmentNullableArgumentDelegate<T> : ReadWriteProperty<Fragment, T?> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? = thisRef.readArgument(property)

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) =
        thisRef.writeArgument(property, value)
}

@Suppress("UNCHECKED_CAST", "DEPRECATION")
private fun <T> Fragment.readArgument(property: KProperty<*>): T? = arguments?.get(property.name) as T?

private fun Fragment.writeArgument(property: KProperty<*>, value: Any?) {
    val arguments = arguments ?: Bundle().also { arguments = it }
    arguments.putAll(bundleOf(property.name to value))
}
