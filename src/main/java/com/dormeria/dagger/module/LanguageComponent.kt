package com.dormeria.dagger.module

import com.dormeria.dagger.ProductLocale
import java.util.Locale

/**
 * A component that provides dependencies that relate to language/locale selection.
 */
internal interface LanguageComponent {

    @ProductLocale
    fun productLocale(): Locale

    /**
     * Reading instance before it is assigned throws UninitializedPropertyAccessException rather
     * than returning null.
     */
    companion object {
        /**
         * The singleton instance of the component; it must be set before it is read.
         */
        lateinit var instance: LanguageComponent
    }
}
