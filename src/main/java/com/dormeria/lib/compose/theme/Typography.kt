/*
 * Defines the app's text styles: one font family from bundled font resources, and thirteen
 * TextStyle values that are each registered with Showkase. A Material Typography gathers them, and
 * IokiTheme passes it to MaterialTheme. Every style sets its line height as its font size times
 * one shared scale, so changing FONT_LINE_HEIGHT_SCALE respaces all styles at once.
 */
package com.dormeria.lib.compose.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import com.airbnb.android.showkase.annotation.ShowkaseTypography
import com.dormeria.lib.compose.R

/**
 * The line height is this factor times the font size: 96sp gives 115.2sp and 14sp gives 16.8sp.
 */
private const val FONT_LINE_HEIGHT_SCALE = 1.2f

/**
 * Each of the four weights has an upright and an italic file, so any style that asks for Light,
 * Normal, Medium or Bold in either FontStyle gets a bundled font.
 */
private val CerapoFontFamily = FontFamily(
    Font(R.font.cerapro_light, FontWeight.Light),
    Font(R.font.cerapro_light_italic, FontWeight.Light, FontStyle.Italic),
    Font(R.font.cerapro_regular, FontWeight.Normal),
    Font(R.font.cerapro_regular_italic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.cerapro_medium, FontWeight.Medium),
    Font(R.font.cerapro_medium_italic, FontWeight.Medium, FontStyle.Italic),
    Font(R.font.cerapro_bold, FontWeight.Bold),
    Font(R.font.cerapro_bold_italic, FontWeight.Bold, FontStyle.Italic),
)

/**
 * Showkase lists this style under the "Typography" group with the given name, and every style
 * below is annotated the same way.
 */
@ShowkaseTypography(
    group = "Typography",
    name = "h1"
)
/**
 * The negative letter spacing tightens the largest sizes (h1 by 1.5sp, h2 by 0.5sp), while all
 * smaller styles keep 0sp.
 */
val h1 = TextStyle(
    fontSize = 96.sp,
    fontWeight = FontWeight.Light,
    fontFamily = CerapoFontFamily,
    letterSpacing = -(1.5).sp,
    lineHeight = FONT_LINE_HEIGHT_SCALE * 96.sp,
)

@ShowkaseTypography(
    group = "Typography",
    name = "h2"
)
val h2 = TextStyle(
    fontSize = 60.sp,
    fontWeight = FontWeight.Light,
    fontFamily = CerapoFontFamily,
    letterSpacing = -(0.5).sp,
    lineHeight = FONT_LINE_HEIGHT_SCALE * 60.sp
)

@ShowkaseTypography(
    group = "Typography",
    name = "h3"
)
val h3 = TextStyle(
    fontSize = 48.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = CerapoFontFamily,
    letterSpacing = 0.sp,
    lineHeight = FONT_LINE_HEIGHT_SCALE * 48.sp
)

@ShowkaseTypography(
    group = "Typography",
    name = "h4"
)
val h4 = TextStyle(
    fontSize = 34.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = CerapoFontFamily,
    letterSpacing = 0.sp,
    lineHeight = FONT_LINE_HEIGHT_SCALE * 34.sp
)

@ShowkaseTypography(
    group = "Typography",
    name = "h5"
)
val h5 = TextStyle(
    fontSize = 24.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = CerapoFontFamily,
    letterSpacing = 0.sp,
    lineHeight = FONT_LINE_HEIGHT_SCALE * 24.sp
)

@ShowkaseTypography(
    group = "Typography",
    name = "h6"
)
val h6 = TextStyle(
    fontSize = 20.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = CerapoFontFamily,
    letterSpacing = 0.sp,
    lineHeight = FONT_LINE_HEIGHT_SCALE * 20.sp
)

@ShowkaseTypography(
    group = "Typography",
    name = "subtitle1"
)
/**
 * subtitle1 matches subtitle2 in size, weight and spacing, so the two slots render alike.
 */
val subtitle1 = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = CerapoFontFamily,
    letterSpacing = 0.sp,
    lineHeight = FONT_LINE_HEIGHT_SCALE * 14.sp
)

@ShowkaseTypography(
    group = "Typography",
    name = "subtitle2"
)
val subtitle2 = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = CerapoFontFamily,
    letterSpacing = 0.sp,
    lineHeight = FONT_LINE_HEIGHT_SCALE * 14.sp
)

@ShowkaseTypography(
    group = "Typography",
    name = "body1"
)
/**
 * body1 is the only body size above 14sp, and its line height works out to 16 × 1.2 = 19.2sp.
 */
val body1 = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = CerapoFontFamily,
    letterSpacing = 0.sp,
    lineHeight = FONT_LINE_HEIGHT_SCALE * 16.sp
)

@ShowkaseTypography(
    group = "Typography",
    name = "body2"
)
val body2 = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = CerapoFontFamily,
    letterSpacing = 0.sp,
    lineHeight = FONT_LINE_HEIGHT_SCALE * 14.sp
)

@ShowkaseTypography(
    group = "Typography",
    name = "button"
)
/**
 * This is the only style that uses the Bold face.
 */
val button = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = CerapoFontFamily,
    letterSpacing = 0.sp,
    lineHeight = FONT_LINE_HEIGHT_SCALE * 14.sp
)

@ShowkaseTypography(
    group = "Typography",
    name = "caption"
)
val caption = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = CerapoFontFamily,
    letterSpacing = 0.sp,
    lineHeight = FONT_LINE_HEIGHT_SCALE * 12.sp
)

@ShowkaseTypography(
    group = "Typography",
    name = "overline"
)
/**
 * This is the smallest style: 10sp text on a 12sp line.
 */
val overline = TextStyle(
    fontSize = 10.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = CerapoFontFamily,
    letterSpacing = 0.sp,
    lineHeight = FONT_LINE_HEIGHT_SCALE * 10.sp
)

/**
 * All thirteen Material slots are set here, so no Material default type style is left in the
 * theme.
 */
val iokiTypography = Typography(
    h1 = h1,
    h2 = h2,
    h3 = h3,
    h4 = h4,
    h5 = h5,
    h6 = h6,
    subtitle1 = subtitle1,
    subtitle2 = subtitle2,
    body1 = body1,
    body2 = body2,
    button = button,
    caption = caption,
    overline = overline
)
