/*
 * Describes 44 Showkase catalogue entries (24 colours, 7 previewed components and 13 typography
 * styles) as arguments of ShowkaseCodegenMetadata on empty member functions of one stateless
 * class. Nothing here runs, so the annotation strings are the data. Entries are tied together only
 * by equal strings: a group name, a package, and for colours a digit prefix in showkaseName. The
 * file lists entries in character-code order of element name, which puts every uppercase name
 * ahead of the lowercase typography names and splits the colours around the components.
 */
package com.airbnb.android.showkase

import com.airbnb.android.showkase.annotation.ShowkaseCodegenMetadata

/**
 * The class has no fields and no constructor logic. By showkaseMetadataType its members split into
 * 31 COMPONENT entries and 13 TYPOGRAPHY entries, and colours are COMPONENT too, told apart from
 * real components only by the group "Colors".
 */
class ShowkaseMetadataList {
  /**
   * The numeric prefix is part of the showkaseName string itself, not a separate field. All
   * colours in this list share prefixes 1 to 6: primary 1, secondary 2, background 3, surface 4,
   * error 5 and ride 6. Dropping or changing a prefix changes how entries line up when names are
   * compared as text. packageSimpleName is always the last segment of packageName, here "theme"
   * from "com.dormeria.lib.compose.theme". insideWrapperClass and insideObject are both false on every
   * entry in this list.
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "BackgroundColor",
    showkaseGroup = "Colors",
    showkaseName = "3. background",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun BackgroundColor() {
  }

  /**
   * Group 5 holds only error and onError. Compared as text, "5. error" precedes "5. onError"
   * because 'e' comes before 'o'.
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "ErrorColor",
    showkaseGroup = "Colors",
    showkaseName = "5. error",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun ErrorColor() {
  }

  /**
   * In group 3, "3. onBackground" compares below "3. onBackgroundDisabled" because a string that
   * is a prefix of another is the lower of the two.
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "OnBackgroundColor",
    showkaseGroup = "Colors",
    showkaseName = "3. onBackground",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun OnBackgroundColor() {
  }

  /**
   * The suffixes Disabled, Primary, Secondary and Weak already run in alphabetical order, so these
   * entries' file order and their text order by showkaseName agree.
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "OnBackgroundDisabledColor",
    showkaseGroup = "Colors",
    showkaseName = "3. onBackgroundDisabled",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun OnBackgroundDisabledColor() {
  }

  /**
   * Every colour's showkaseName is its element name with the first letter lowered and "Color"
   * dropped, after the group digit. OnBackgroundPrimaryColor gives "3. onBackgroundPrimary" this
   * way.
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "OnBackgroundPrimaryColor",
    showkaseGroup = "Colors",
    showkaseName = "3. onBackgroundPrimary",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun OnBackgroundPrimaryColor() {
  }

  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "OnBackgroundSecondaryColor",
    showkaseGroup = "Colors",
    showkaseName = "3. onBackgroundSecondary",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun OnBackgroundSecondaryColor() {
  }

  /**
   * Weak sorts after Secondary ('W' after 'S'), so this is the last group-3 entry by text. The
   * next entry in the file is in group 5.
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "OnBackgroundWeakColor",
    showkaseGroup = "Colors",
    showkaseName = "3. onBackgroundWeak",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun OnBackgroundWeakColor() {
  }

  /**
   * File position follows element name, not group digit: OnErrorColor (group 5) sits between
   * OnBackgroundWeakColor (group 3) and OnPrimaryColor (group 1) because "OnE" falls between "OnB"
   * and "OnP".
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "OnErrorColor",
    showkaseGroup = "Colors",
    showkaseName = "5. onError",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun OnErrorColor() {
  }

  /**
   * Group 1 has three entries. "1. onPrimary" compares below "1. primary" since 'o' precedes 'p',
   * even though PrimaryColor sits much lower in the file.
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "OnPrimaryColor",
    showkaseGroup = "Colors",
    showkaseName = "1. onPrimary",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun OnPrimaryColor() {
  }

  /**
   * Group 6 has four entries, which run onRideEnd, onRideStart, rideEnd, rideStart as text, since
   * 'E' precedes 'S' and "o" precedes "r".
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "OnRideEndColor",
    showkaseGroup = "Colors",
    showkaseName = "6. onRideEnd",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun OnRideEndColor() {
  }

  /**
   * Single-digit prefixes keep text order equal to numeric order. A group written "10." would
   * compare between "1." and "2." because '.' (46) is below '0' (48) and '1' is below '2'.
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "OnRideStartColor",
    showkaseGroup = "Colors",
    showkaseName = "6. onRideStart",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun OnRideStartColor() {
  }

  /**
   * Group 2 has the same shape as group 1: onSecondary, secondary and secondaryVariant, with the
   * last two placed lower in the file by element name.
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "OnSecondaryColor",
    showkaseGroup = "Colors",
    showkaseName = "2. onSecondary",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun OnSecondaryColor() {
  }

  /**
   * Group 4 repeats group 3's six-entry shape. Here the base colour comes last as text, because
   * "4. surface" starts with 's', which is after 'o', while "3. background" starts with 'b' and
   * comes first.
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "OnSurfaceColor",
    showkaseGroup = "Colors",
    showkaseName = "4. onSurface",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun OnSurfaceColor() {
  }

  /**
   * On every entry the function name and showkaseElementName are the same string. Renaming one
   * without the other leaves them out of step.
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "OnSurfaceDisabledColor",
    showkaseGroup = "Colors",
    showkaseName = "4. onSurfaceDisabled",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun OnSurfaceDisabledColor() {
  }

  /**
   * Primary here is a suffix of a group-4 on-colour, not the group-1 colour. In "4.
   * onSurfacePrimary" versus "1. primary" the leading digit is what keeps them apart as text.
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "OnSurfacePrimaryColor",
    showkaseGroup = "Colors",
    showkaseName = "4. onSurfacePrimary",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun OnSurfacePrimaryColor() {
  }

  /**
   * This entry differs from OnBackgroundSecondaryColor only in its element name, its function name
   * and its showkaseName, where the digit 4 replaces 3.
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "OnSurfaceSecondaryColor",
    showkaseGroup = "Colors",
    showkaseName = "4. onSurfaceSecondary",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun OnSurfaceSecondaryColor() {
  }

  /**
   * This is the last on-colour by element name. PreviewAlertDialog follows it because "Pr"
   * compares above "On".
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "OnSurfaceWeakColor",
    showkaseGroup = "Colors",
    showkaseName = "4. onSurfaceWeak",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun OnSurfaceWeakColor() {
  }

  /**
   * From here until PrimaryColor the entries are components rather than colours and live outside
   * the theme package. packageName and packageSimpleName change together, here to
   * "com.dormeria.lib.compose.composables" and "composables". showkaseName drops the numeric prefix
   * used by colours.
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "PreviewAlertDialog",
    showkaseGroup = "Dialogs",
    showkaseName = "AlertDialog",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.composables",
    packageSimpleName = "composables",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun PreviewAlertDialog() {
  }

  /**
   * For a nested package the simple name is still only the last segment:
   * "com.dormeria.lib.compose.composables.list" gives "list", not "composables.list". Both list
   * entries share the group string "Lists", so its spelling must match exactly for them to appear
   * together.
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "PreviewListCaption",
    showkaseGroup = "Lists",
    showkaseName = "List Caption",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.composables.list",
    packageSimpleName = "list",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun PreviewListCaption() {
  }

  /**
   * 'C' comes before 'I' in both the element names and the showkaseNames, so the two Lists entries
   * agree in file order and text order.
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "PreviewListItem",
    showkaseGroup = "Lists",
    showkaseName = "List Item",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.composables.list",
    packageSimpleName = "list",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun PreviewListItem() {
  }

  /**
   * Buttons has three entries: this one, PreviewSwitch and PreviewTextButton. Membership comes
   * only from the group string, so a misspelt group would start a separate group.
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "PreviewRoundedFilledButton",
    showkaseGroup = "Buttons",
    showkaseName = "RoundedFilledButton",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.composables",
    packageSimpleName = "composables",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun PreviewRoundedFilledButton() {
  }

  /**
   * showkaseName drops "Preview" here, but the mapping is not mechanical: PreviewListItem becomes
   * "List Item" with a space. Both strings must be edited separately.
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "PreviewSwitch",
    showkaseGroup = "Buttons",
    showkaseName = "Switch",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.composables",
    packageSimpleName = "composables",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun PreviewSwitch() {
  }

  /**
   * The showkaseNames RoundedFilledButton, Switch and TextButton already run in text order,
   * matching their file order.
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "PreviewTextButton",
    showkaseGroup = "Buttons",
    showkaseName = "TextButton",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.composables",
    packageSimpleName = "composables",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun PreviewTextButton() {
  }

  /**
   * Base holds only this entry. "PreviewTopAppBar" still precedes "PrimaryColor" because 'e' (101)
   * is below 'r' (114) at the third character.
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "PreviewTopAppBar",
    showkaseGroup = "Base",
    showkaseName = "TopAppBar",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.composables",
    packageSimpleName = "composables",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun PreviewTopAppBar() {
  }

  /**
   * Colour entries resume here in the theme package. They are separated from the first colours
   * only by the seven components that fall between them by element name.
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "PrimaryColor",
    showkaseGroup = "Colors",
    showkaseName = "1. primary",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun PrimaryColor() {
  }

  /**
   * Only groups 1 and 2 have a Variant colour. "1. primary" compares below "1. primaryVariant"
   * because it is a prefix of it.
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "PrimaryVariantColor",
    showkaseGroup = "Colors",
    showkaseName = "1. primaryVariant",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun PrimaryVariantColor() {
  }

  /**
   * Group-6 base colours have no Variant. They line up with OnRideEndColor and OnRideStartColor
   * only through the shared "6." prefix.
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "RideEndColor",
    showkaseGroup = "Colors",
    showkaseName = "6. rideEnd",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun RideEndColor() {
  }

  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "RideStartColor",
    showkaseGroup = "Colors",
    showkaseName = "6. rideStart",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun RideStartColor() {
  }

  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "SecondaryColor",
    showkaseGroup = "Colors",
    showkaseName = "2. secondary",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun SecondaryColor() {
  }

  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "SecondaryVariantColor",
    showkaseGroup = "Colors",
    showkaseName = "2. secondaryVariant",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun SecondaryVariantColor() {
  }

  /**
   * This is the last COMPONENT entry. Every entry after it uses TYPOGRAPHY, and their lowercase
   * element names are what place them at the end.
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "SurfaceColor",
    showkaseGroup = "Colors",
    showkaseName = "4. surface",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun SurfaceColor() {
  }

  /**
   * Typography entries omit isDefaultStyle, so they take the annotation's declared default.
   * Changing that default affects these 13 entries and none of the 31 that pass false explicitly.
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "TYPOGRAPHY",
    showkaseElementName = "body1",
    showkaseGroup = "Typography",
    showkaseName = "body1",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
  ) fun body1() {
  }

  /**
   * On each typography entry, element name, showkaseName and function name are the same lowercase
   * string, with no digit and no "Color". As text they run body1 through subtitle2 in exactly
   * their file order.
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "TYPOGRAPHY",
    showkaseElementName = "body2",
    showkaseGroup = "Typography",
    showkaseName = "body2",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
  ) fun body2() {
  }

  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "TYPOGRAPHY",
    showkaseElementName = "button",
    showkaseGroup = "Typography",
    showkaseName = "button",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
  ) fun button() {
  }

  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "TYPOGRAPHY",
    showkaseElementName = "caption",
    showkaseGroup = "Typography",
    showkaseName = "caption",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
  ) fun caption() {
  }

  /**
   * h1 to h6 keep text order equal to numeric order. An h10 would compare between h1 and h2.
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "TYPOGRAPHY",
    showkaseElementName = "h1",
    showkaseGroup = "Typography",
    showkaseName = "h1",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
  ) fun h1() {
  }

  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "TYPOGRAPHY",
    showkaseElementName = "h2",
    showkaseGroup = "Typography",
    showkaseName = "h2",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
  ) fun h2() {
  }

  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "TYPOGRAPHY",
    showkaseElementName = "h3",
    showkaseGroup = "Typography",
    showkaseName = "h3",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
  ) fun h3() {
  }

  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "TYPOGRAPHY",
    showkaseElementName = "h4",
    showkaseGroup = "Typography",
    showkaseName = "h4",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
  ) fun h4() {
  }

  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "TYPOGRAPHY",
    showkaseElementName = "h5",
    showkaseGroup = "Typography",
    showkaseName = "h5",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
  ) fun h5() {
  }

  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "TYPOGRAPHY",
    showkaseElementName = "h6",
    showkaseGroup = "Typography",
    showkaseName = "h6",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
  ) fun h6() {
  }

  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "TYPOGRAPHY",
    showkaseElementName = "overline",
    showkaseGroup = "Typography",
    showkaseName = "overline",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
  ) fun overline() {
  }

  /**
   * The trailing digit alone separates subtitle1 from subtitle2; all other arguments are
   * identical.
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "TYPOGRAPHY",
    showkaseElementName = "subtitle1",
    showkaseGroup = "Typography",
    showkaseName = "subtitle1",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
  ) fun subtitle1() {
  }

  /**
   * This is the last entry. A new typography name must compare above "subtitle2" to stay at the
   * end while keeping the character-code layout.
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "TYPOGRAPHY",
    showkaseElementName = "subtitle2",
    showkaseGroup = "Typography",
    showkaseName = "subtitle2",
    showkaseKDoc = "",
    packageName = "com.dormeria.lib.compose.theme",
    packageSimpleName = "theme",
    insideWrapperClass = false,
    insideObject = false,
  ) fun subtitle2() {
  }
}
