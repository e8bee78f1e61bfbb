/*
 * Tri-state slide hint: UNKNOWN until the stored flag is read.
 */
package com.dormeria.feature.messagecenter

enum class DemonstrateSlide {
    UNKNOWN, NO, YES;
}
