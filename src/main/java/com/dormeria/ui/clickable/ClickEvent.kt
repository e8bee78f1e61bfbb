/*
 * Marker interface for the action a clickable item carries when tapped.
 */
package com.dormeria.ui.clickable

public interface ClickEvent
