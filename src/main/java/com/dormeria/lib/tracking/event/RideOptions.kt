/*
 * Declares tracking events as singleton AnalyticsEvent subclasses, each passing one fixed string
 * starting with "option_" and ending with "_tap".
 */
package com.dormeria.lib.tracking.event

/**
 * The holder has no state of its own; callers reach each event as RideOptions.MenuFabTap and so
 * on.
 */
object RideOptions {

    object MenuFabTap : AnalyticsEvent("option_menu_fab_tap")
    object PositionFabTap : AnalyticsEvent("option_position_fab_tap")
    object OriginCtaTap : AnalyticsEvent("option_origin_cta_tap")
    object DestinationCtaTap : AnalyticsEvent("option_destination_cta_tap")
    object DepartureCtaTap : AnalyticsEvent("option_departure_cta_tap")
    object PassengerCtaTap : AnalyticsEvent("option_passenger_cta_tap")
    object MoreOptionsCtaTap : AnalyticsEvent("option_moreOptions_cta_tap")
    object NextCtaTap : AnalyticsEvent("option_next_cta_tap")
}
