/*
 * Searches AMap points of interest near the device for a keyword. It reads the current location
 * through PositionUtil, retrying briefly, and uses its city code and coordinates to build a
 * PoiSearchV2 query. The hits become Position items, and page 1 also gets a cancel entry and a
 * current-city entry in front. Any exception, including a missing location, ends in
 * Result.failure.
 */
package com.seltevo.youni.core.net.datasource

import android.content.Context
import android.util.Log

import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.poisearch.PoiSearchV2
import com.seltevo.youni.core.local.PositionUtil
import com.seltevo.youni.core.model.sys.Position
import com.seltevo.youni.core.model.sys.PositionType
import com.seltevo.youni.core.net.base.PageResult
import com.seltevo.youni.core.net.base.Result

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PositionDataSourceImpl @Inject constructor(

) : PositionDataSource {

    override suspend fun queryPositionList(
        context: Context,
        keyWord: String,
        pageNum: Int,
        pageSize: Int
    ): Result<PageResult<Position>> {
        return try {
            // Retries up to three times, 300 ms apart, so a location that is not yet available
            // gets about 900 ms more before the search gives up.
            var aMapLocation = PositionUtil.getPositionUtil(context).getaMapLocation()
            var i = 0
            while (i < 3){
                if (aMapLocation == null){
                    delay(300)
                    aMapLocation = PositionUtil.getPositionUtil(context).getaMapLocation()
                }
                i++
                if (aMapLocation != null){
                    break
                }
            }
            // If the location is still null here, !! throws and the catch below turns that into a
            // failure.
            val city = aMapLocation!!.cityCode
            val query = PoiSearchV2.Query(keyWord, POI_TYPE_STR, city)

            query.pageNum = pageNum
            query.pageSize = pageSize

            val poiSearch = PoiSearchV2(context, query)
            val latLonPoint = LatLonPoint(aMapLocation.latitude, aMapLocation.longitude)
            // Limits results to a circle of radius 500000 around the device position.
            poiSearch.bound = PoiSearchV2.SearchBound(latLonPoint, 500000)
            // searchPOI blocks, so it runs on the IO dispatcher.
            val poiResult = withContext(Dispatchers.IO) {
                poiSearch.searchPOI()
            }
            val searchList = poiResult.pois.map {
                Position(it.title, it.snippet, it.latLonPoint.longitude, it.latLonPoint.latitude)
            }.let {
                // For example, page 1 with 15 hits yields 17 items, with Cancel and City first,
                // while page 2 yields only the 15 hits.
                if (pageNum == 1) {
                    listOf(
                        Position(positionType = PositionType.Cancel),
                        Position(
                            aMapLocation.city,
                            "",
                            aMapLocation.longitude,
                            aMapLocation.latitude,
                            PositionType.City
                        )
                    ) + it
                } else {
                    it
                }
            }
            // The first PageResult argument is the constant 150, whatever the number of hits.
            Result.success(
                PageResult(
                    150,
                    searchList
                )
            )
        } catch (t: Throwable) {
            Log.d("Api", "Resp Error", t)
            Result.failure(t)
        }
    }

}
