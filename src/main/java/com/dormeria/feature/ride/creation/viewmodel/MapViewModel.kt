/*
 * Combines the map, marker, service area and user location behaviour behind one scoped object,
 * forwarding each interface call to the injected delegate.
 */
package com.dormeria.feature.ride.creation.viewmodel

import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.viewmodel.delegates.MapDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.MarkerDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.ServiceAreaDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.UserLocationDelegate
import javax.inject.Inject

/**
 * One instance per ride creation component. Adding a map concern means adding both a constructor
 * parameter and a matching delegation clause.
 */
@RideCreationScope
internal class MapViewModel @Inject constructor(
    mapDelegate: MapDelegate,
    markerDelegate: MarkerDelegate,
    serviceAreaDelegate: ServiceAreaDelegate,
    userLocationDelegate: UserLocationDelegate,
) : MapDelegate by mapDelegate,
    MarkerDelegate by markerDelegate,
    ServiceAreaDelegate by serviceAreaDelegate,
    UserLocationDelegate by userLocationDelegate
