/*
 * Opens the location page for post 1's place and checks the place name, the address, the nearby
 * posts, the single map marker and the distance shown.
 */
package com.seltevo.youni.activities.locationDetail

import com.seltevo.youni.activities.activityDetail.DetailJobTest
import com.seltevo.youni.signIn
import org.junit.Assert.assertEquals
import org.junit.Test

/** A post's place on the map, its distance and the posts near it. */
class LocationDetailJobsTest : DetailJobTest() {
    @Test
    fun showsThePlaceOnTheMapWithNearbyPosts() {
        signIn(server, "13800000001")
        // Takes the place from post 1 as the server stores it, so the page gets the same location
        // the post detail screen would pass.
        val lbs = data { contents.queryContentById(1) }.getLbs()
        val scenario = launch(createLocationDetailActivityIntent(app, lbs))
        waitFor("示例大学第二食堂", "示例市示例大学", "食堂新菜试吃", "新品拿铁")
        // Exactly one marker is on the map, at the place's latitude of 39.99 within 1e-6.
        scenario.onActivity { assertEquals(39.99, (it as LocationDetailActivity).aMap!!.mapScreenMarkers.single().position.latitude, 1e-6) }
        // The distance from the location stand-in's fix (youni.location's default, Tian'anmen) to the place.
        waitFor("12.2km")
    }
}
