/*
 * Dagger bindings for the product picker. The get action reads the selected id through a
 * preference listener, and the save action writes it through a persisted nullable string. Both are
 * built from the same SharedPreferences under one key, so they refer to the same stored entry. The
 * @SelectedProductId qualifier links each qualified provider to its matching injection site.
 */
package com.dormeria.lib.product.picker.dagger

import android.content.SharedPreferences
import com.dormeria.dagger.SelectedProductId
import com.dormeria.lib.local.storage.PersistedValue
import com.dormeria.lib.local.storage.nullablePersistedString
import com.dormeria.lib.product.GetAllProductsAction
import com.dormeria.lib.product.picker.action.DefaultGetSelectedProductAction
import com.dormeria.lib.product.picker.action.DefaultSaveSelectedProductAction
import com.dormeria.lib.product.picker.action.GetSelectedProductAction
import com.dormeria.lib.product.picker.action.SaveSelectedProductAction
import com.dormeria.utils.rx.RxSharedPreferenceListener
import com.dormeria.utils.rx.SharedPreferenceListener
import dagger.Module
import dagger.Provides

/**
 * Both the listener and the persisted value must use this key; if they differ, saved selections
 * never reach the get action.
 */
private const val PREF_KEY_SELECTED_PRODUCT_ID = "selectedProductId"

@Module
class ProductPickerModule {

  /**
   * Pairs the injected product loader with the qualified listener below, so the get action sees
   * every change to the selected id.
   */
  @Provides
  @JvmName("provideGetSelectedProductAction\$lib_product_picker_release")
  internal fun provideGetSelectedProductAction(
    getAllProductsAction: GetAllProductsAction,
    @SelectedProductId selectedProductIdListener: SharedPreferenceListener<String>
  ): GetSelectedProductAction =
    DefaultGetSelectedProductAction(getAllProductsAction, selectedProductIdListener)

  /**
   * The qualifier keeps this listener apart from any other SharedPreferenceListener<String>
   * binding and matches the parameter of provideGetSelectedProductAction.
   */
  @SelectedProductId
  @Provides
  @JvmName("provideSelectedProductIdListener\$lib_product_picker_release")
  internal fun provideSelectedProductIdListener(
    sharedPreferences: SharedPreferences
  ): SharedPreferenceListener<String> {
    // The listener only watches the shared key; turning the id into a product is left to
    // DefaultGetSelectedProductAction.
    return RxSharedPreferenceListener(sharedPreferences, PREF_KEY_SELECTED_PRODUCT_ID)
  }

  @Provides
  @JvmName("provideSaveSelectedProductAction\$lib_product_picker_release")
  internal fun provideSaveSelectedProductAction(@SelectedProductId persistedValue: PersistedValue<String?>): SaveSelectedProductAction =
    DefaultSaveSelectedProductAction(persistedValue)

  /**
   * The value is nullable so that saving a null product stores null; it is qualified to match
   * provideSaveSelectedProductAction.
   */
  @SelectedProductId
  @Provides
  @JvmName("provideSelectedProductPersistedValue\$lib_product_picker_release")
  internal fun provideSelectedProductPersistedValue(sharedPreferences: SharedPreferences): PersistedValue<String?> =
    sharedPreferences.nullablePersistedString(PREF_KEY_SELECTED_PRODUCT_ID)

}
