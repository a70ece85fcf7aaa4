package com.seltevo.youni.core.net.resp.model.sys

import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.Country
import com.seltevo.youni.core.model.base.Region

fun convertToCountry(n: NetworkCountryModel): Country {
    return Country(
        id = n.countryId,
        nameZh = n.nameZh
    )
}

/**
 * The parent Country is rebuilt from flat fields on the region row, so it holds only id and
 * Chinese name.
 */
fun convertToRegion(n: NetworkRegionModel): Region {
    return Region(
        id = n.regionId,
        nameZh = n.nameZh,
        country = Country(
            id = n.countryId,
            nameZh = n.countryNameZh
        )
    )
}

/**
 * Region and Country are nested from the same flat row, never fetched separately.
 */
fun convertToCity(n: NetworkCityModel): City {
    return City(
        id = n.cityId,
        nameZh = n.nameZh,
        region = Region(
            id = n.regionId,
            nameZh = n.regionNameZh,
            country = Country(
                id = n.countryId,
                nameZh = n.countryNameZh
            )
        )
    )
}
