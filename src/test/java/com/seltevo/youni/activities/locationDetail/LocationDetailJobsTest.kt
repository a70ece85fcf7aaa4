package com.seltevo.youni.activities.locationDetail

import com.amap.api.location.AMapLocation
import com.seltevo.youni.activities.activityDetail.DetailJobTest
import com.seltevo.youni.signIn
import org.junit.Assert.assertEquals
import org.junit.Test

/** A post's place on the map, its distance and the posts near it. */
class LocationDetailJobsTest : DetailJobTest() {
    @Test
    fun showsThePlaceOnTheMapWithNearbyPosts() {
        signIn(server, "13800000001")
        val lbs = data { contents.queryContentById(1) }.getLbs()
        val scenario = launch(createLocationDetailActivityIntent(app, lbs))
        waitFor("示例大学第二食堂", "示例市示例大学", "食堂新菜试吃", "新品拿铁")
        scenario.onActivity {
            val activity = it as LocationDetailActivity
            assertEquals(39.99, activity.aMap!!.mapScreenMarkers.single().position.latitude, 1e-6)
            // A fix as the location SDK hands it on (the stand-in's first one comes before the screen is up).
            activity.onLocationChanged(AMapLocation("amap").apply { latitude = 39.9087; longitude = 116.3975 })
        }
        waitFor("12.2km")
    }
}
