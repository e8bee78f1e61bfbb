// Stand-in for the Google Places SDK (com.google.android.libraries.places), whose served versions do not
// fit this app: only the members that the app calls, written from its callers. It answers from the local
// list of places in LocalPlaces.kt instead of from Google's servers.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

internal class LocalPlace(
    val id: String,
    val name: String,
    val address: String,
    val latLng: LatLng,
    val types: List<Place.Type>,
    val addressComponents: AddressComponents
)

/**
 * The places the stand-in knows, around Bern: one line each,
 * id | name | address | lat | lng | types | street | number | postcode | city | canton | country.
 */
private const val PLACES = """
bern-hb|Bern Bahnhof|Bahnhofplatz 10, 3011 Bern, Switzerland|46.94883|7.43913|TRAIN_STATION,TRANSIT_STATION|Bahnhofplatz|10|3011|Bern|Bern|Switzerland
bern-wankdorf|Bern Wankdorf Bahnhof|Papiermühlestrasse 1, 3014 Bern, Switzerland|46.96782|7.46546|TRAIN_STATION,TRANSIT_STATION|Papiermühlestrasse|1|3014|Bern|Bern|Switzerland
bern-zytglogge|Zytglogge|Bim Zytglogge 1, 3011 Bern, Switzerland|46.94798|7.44770|POINT_OF_INTEREST,ESTABLISHMENT|Bim Zytglogge|1|3011|Bern|Bern|Switzerland
bern-bundesplatz|Bundesplatz 3|Bundesplatz 3, 3005 Bern, Switzerland|46.94696|7.44403|STREET_ADDRESS|Bundesplatz|3|3005|Bern|Bern|Switzerland
bern-marktgasse|Marktgasse 40|Marktgasse 40, 3011 Bern, Switzerland|46.94836|7.44313|STREET_ADDRESS|Marktgasse|40|3011|Bern|Bern|Switzerland
bern-inselspital|Inselspital|Freiburgstrasse 18, 3010 Bern, Switzerland|46.94720|7.42426|POINT_OF_INTEREST,ESTABLISHMENT|Freiburgstrasse|18|3010|Bern|Bern|Switzerland
bern-baerengraben|Bärengraben|Grosser Muristalden 6, 3006 Bern, Switzerland|46.94809|7.45936|POINT_OF_INTEREST,ESTABLISHMENT|Grosser Muristalden|6|3006|Bern|Bern|Switzerland
bern-bethlehem|Bern Bethlehem Säge|Bernstrasse 77, 3018 Bern, Switzerland|46.94632|7.38837|BUS_STATION,TRANSIT_STATION|Bernstrasse|77|3018|Bern|Bern|Switzerland
bern-city|Bern|Bern, Switzerland|46.94797|7.44745|LOCALITY||||Bern|Bern|Switzerland
bern-universitaet|Universität Bern|Hochschulstrasse 4, 3012 Bern, Switzerland|46.95300|7.43800|POINT_OF_INTEREST,ESTABLISHMENT|Hochschulstrasse|4|3012|Bern|Bern|Switzerland
bern-stadion|Stadion Wankdorf|Papiermühlestrasse 71, 3014 Bern, Switzerland|46.96300|7.46500|POINT_OF_INTEREST,ESTABLISHMENT|Papiermühlestrasse|71|3014|Bern|Bern|Switzerland
"""

internal val LOCAL_PLACES: List<LocalPlace> = PLACES.trim().lines().map { line ->
    val f = line.split('|')
    val components = listOf(
        f[6] to "route", f[7] to "street_number", f[8] to "postal_code",
        f[9] to "locality", f[10] to "administrative_area_level_1", f[11] to "country"
    ).filter { it.first.isNotEmpty() }.map { (name, type) -> AddressComponent(name, listOf(type)) }
    LocalPlace(
        id = f[0], name = f[1], address = f[2], latLng = LatLng(f[3].toDouble(), f[4].toDouble()),
        types = f[5].split(',').map { Place.Type.valueOf(it) },
        addressComponents = AddressComponents(components)
    )
}
