/*
 * Builds the nested College, City, Region and Country domain model from a flat network record;
 * JvmName fixes the Java class name for this top-level function.
 */
@file:JvmName("NetworkCollegeModelKt")

package com.seltevo.youni.core.net.resp.model.sys

import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.model.base.Country
import com.seltevo.youni.core.model.base.Region

/**
 * Only the Chinese names are copied, so the English name fields and sort are left out of the
 * College it returns.
 */
fun convertToCollege(n: NetworkCollegeModel): College {
    return College(
        collegeCode = n.collegeId,
        collegeName = n.nameZh,
        city = City(
            cityId = n.cityId,
            cityName = n.cityNameZh,
            region = Region(
                regionId = n.regionId,
                regionName = n.regionNameZh,
                country = Country(
                    countryId = n.countryId,
                    countryName = n.countryNameZh
                )
            )
        )
    )
}
