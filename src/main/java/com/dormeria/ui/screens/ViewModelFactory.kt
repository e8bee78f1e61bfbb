package com.dormeria.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class ViewModelFactory @Inject constructor(
  private val viewModels: MutableMap<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {
  // @JvmSuppressWildcards is used to prevent wildcard optimization for multi-binding generics, making Java compatible with Kotlin

  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // Lookup is by exact class key. An unbound class, including a subclass of a bound one, throws
    // IllegalArgumentException.
    val provider: Provider<ViewModel> = viewModels[modelClass] ?: throw IllegalArgumentException(
      "No provider found for ViewModel class: $modelClass"
    )
    // This unchecked cast holds only if each provider yields an instance of its key class.
    return provider.get() as T
  }
}
