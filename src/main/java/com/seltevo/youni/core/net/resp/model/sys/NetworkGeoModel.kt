/*
 * Turns server geography records into the app's Country, Region and City models, keeping only ids
 * and the nameZh names. Each function builds the parent objects from fields repeated on the child
 * record, so a city carries its region and country without any lookup.
 */
package com.seltevo.youni.core.net.resp.model.sys

import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.Country
import com.seltevo.youni.core.model.base.Region

/**
 * Only countryId and nameZh are carried over, and code, nameEn and sort are dropped.
 */
fun convertToCountry(n: NetworkCountryModel): Country {
    return Country(
        countryId = n.countryId,
        countryName = n.nameZh
    )
}

fun convertToRegion(n: NetworkRegionModel): Region {
    return Region(
        regionId = n.regionId,
        regionName = n.nameZh,
        country = Country(
            countryId = n.countryId,
            countryName = n.countryNameZh
        )
    )
}

fun convertToCity(n: NetworkCityModel): City {
    return City(
        cityId = n.cityId,
        cityName = n.nameZh,
        region = Region(
            regionId = n.regionId,
            regionName = n.regionNameZh,
            country = Country(
                countryId = n.countryId,
                countryName = n.countryNameZh
            )
        )
    )
}
