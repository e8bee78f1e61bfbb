/*
 * Wraps an error ending a binding, naming the binding's source.
 */
package com.dormeria.utils.binding

class BindingException(source: String, cause: Throwable) :
    Exception("Binding in '$source' terminated with error", cause)
