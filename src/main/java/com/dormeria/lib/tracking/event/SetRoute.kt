/*
 * Declares the route-setting events as singleton AnalyticsEvent subclasses nested in one holder
 * object, so callers refer to them as SetRoute.X. Each object passes one fixed string to the
 * AnalyticsEvent constructor, and every string starts with "setRoute_" and ends with "_tap".
 * Events are grouped by control, with origin and destination variants kept parallel.
 */
package com.dormeria.lib.tracking.event

object SetRoute {
    // menu fab
    object MenuFabTap : AnalyticsEvent("setRoute_menu_fab_tap")
    /**
     * Variants of the menu fab tap split by route end; the plain MenuFabTap above carries no such
     * qualifier.
     */
    object OriginMenuFabTap : AnalyticsEvent("setRoute_origin_menu_fab_tap")
    object DestinationMenuFabTap : AnalyticsEvent("setRoute_destination_menu_fab_tap")

    // position fab
    object PositionFabTap : AnalyticsEvent("setRoute_position_fab_tap")
    /**
     * Same three-way split as the menu fab events: a general tap, then origin and destination
     * variants.
     */
    object OriginPositionFabTap : AnalyticsEvent("setRoute_origin_position_fab_tap")
    object DestinationPositionFabTap : AnalyticsEvent("setRoute_destination_position_fab_tap")

    // time ctas
    object SetTimeNowCtaTap : AnalyticsEvent("setRoute_setTimeNow_cta_tap")
    /**
     * Time events have no origin or destination variant; every string from here to the group's end
     * carries a "timepicker" segment.
     */
    object SetTimeLaterCtaTap : AnalyticsEvent("setRoute_setTimeLater_cta_tap")
    object TimepickerDepartureCtaTap : AnalyticsEvent("setRoute_timepicker_departure_cta_tap")
    object TimepickerArrivalCtaTap : AnalyticsEvent("setRoute_timepicker_arrival_cta_tap")
    object TimepickerPrevDayCtaTap : AnalyticsEvent("setRoute_timepicker_prevDay_cta_tap")
    object TimepickerNextDayCtaTap : AnalyticsEvent("setRoute_timepicker_nextDay_cta_tap")
    object TimepickerNowCtaTap : AnalyticsEvent("setRoute_timepicker_now_cta_tap")
    object Timepicker30MinCtaTap : AnalyticsEvent("setRoute_timepicker_30Min_cta_tap")
    object Timepicker1hCtaTap : AnalyticsEvent("setRoute_timepicker_1h_cta_tap")
    object TimepickerCancelCtaTap : AnalyticsEvent("setRoute_timepicker_cancel_cta_tap")
    object TimepickerApplyCtaTap : AnalyticsEvent("setRoute_timepicker_apply_cta_tap")

    // origin form
    object OriginFormTap : AnalyticsEvent("setRoute_origin_form_tap")
    /**
     * This string and the one above use the "origin_" segment; every string below in this group
     * uses "originForm_".
     */
    object OriginNextCtaTap : AnalyticsEvent("setRoute_origin_next_cta_tap")
    object OriginFormBackCtaTap : AnalyticsEvent("setRoute_originForm_back_cta_tap")
    object OriginFormFavItemTap : AnalyticsEvent("setRoute_originForm_favitem_tap")
    object OriginFormFavIconTap : AnalyticsEvent("setRoute_originForm_fav_icon_tap")
    object OriginFormListItemTap : AnalyticsEvent("setRoute_originForm_listitem_tap")
    object OriginFormNoFavIconTap : AnalyticsEvent("setRoute_originForm_noFav_icon_tap")
    object OriginFormHistoryItemTap : AnalyticsEvent("setRoute_originForm_historyitem_tap")
    object OriginFormChooseMapTap : AnalyticsEvent("setRoute_originForm_chooseMap_tap")
    object OriginFormFavSaveTap : AnalyticsEvent("setRoute_originForm_fav_save_tap")
    object OriginFormFavCancelTap : AnalyticsEvent("setRoute_originForm_fav_cancel_tap")

    // destination form
    object DestinationFormTap : AnalyticsEvent("setRoute_destination_form_tap")
    /**
     * Matches the origin form group one for one, with "destination_" in these two strings and
     * "destForm_" in the rest; Save and Cancel appear in reverse order.
     */
    object DestinationNextCtaTap : AnalyticsEvent("setRoute_destination_next_cta_tap")
    object DestFormBackCtaTap : AnalyticsEvent("setRoute_destForm_back_cta_tap")
    object DestFormFavItemTap : AnalyticsEvent("setRoute_destForm_favitem_tap")
    object DestFormFavIconTap : AnalyticsEvent("setRoute_destForm_fav_icon_tap")
    object DestFormListItemTap : AnalyticsEvent("setRoute_destForm_listitem_tap")
    object DestFormNoFavIconTap : AnalyticsEvent("setRoute_destForm_noFav_icon_tap")
    object DestFormHistoryItemTap : AnalyticsEvent("setRoute_destForm_historyitem_tap")
    object DestFormChooseMapTap : AnalyticsEvent("setRoute_destForm_chooseMap_tap")
    object DestFormFavCancelTap : AnalyticsEvent("setRoute_destForm_fav_cancel_tap")
    object DestFormFavSaveTap : AnalyticsEvent("setRoute_destForm_fav_save_tap")
}
