package com.dormeria.utils.extensions

/**
 * Returns true if this nullable Boolean is not null and true.
 *
 * #>  true  ?.isTrue == true
 * #>  false ?.isTrue == false
 * #>  null  ?.isTrue == false
 */
@Deprecated("Not needed", replaceWith = ReplaceWith("this == true"))
val Boolean?.isTrue: Boolean get() = this == true

/**
 * Returns true if this nullable Boolean is not null and false.
 *
 * #>  true  ?.isFalse == false
 * #>  false ?.isFalse == true
 * #>  null  ?.isFalse == false
 */
@Deprecated("Not needed", replaceWith = ReplaceWith("this == false"))
val Boolean?.isFalse: Boolean get() = this == false
