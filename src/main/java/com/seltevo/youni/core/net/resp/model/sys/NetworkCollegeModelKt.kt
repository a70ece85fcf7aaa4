@file:JvmName("NetworkCollegeModelKt")

package com.seltevo.youni.core.net.resp.model.sys

import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.model.base.Country
import com.seltevo.youni.core.model.base.Region

/**
 * Nests the flat row into City, Region and Country; every name comes from the Chinese field, while
 * the English names and sort are dropped.
 */
fun convertToCollege(n: NetworkCollegeModel): College {
    return College(
        id = n.collegeId,
        name = n.nameZh,
        city = City(
            id = n.cityId,
            name = n.cityNameZh,
            region = Region(
                id = n.regionId,
                name = n.regionNameZh,
                country = Country(
                    id = n.countryId,
                    name = n.countryNameZh
                )
            )
        )
    )
}
