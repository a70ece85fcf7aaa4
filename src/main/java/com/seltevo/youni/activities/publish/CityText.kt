/*
 * Renders the activity city held in shared Compose state: the city's name once one is set,
 * otherwise a grey hint string.
 */
package com.seltevo.youni.activities.publish

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.seltevo.youni.R
import com.seltevo.youni.core.model.base.City

/**
 * 城市文本
 *
 * @param activityCity 目标城市
 */
internal class CityText(
    private val activityCity: MutableState<City?>
) {
    @Composable
    operator fun invoke() {
        // Reading the state's value inside the composable makes this text recompose whenever the
        // city changes.
        val city = activityCity.value

        if (city != null) {
            Text(text = city.cityName)
        } else {
            // Null means no city has been picked yet; the grey at 70% alpha marks the hint as a
            // placeholder.
            Text(text = stringResource(R.string.publish_activity_city_hint), color = Color.Gray.copy(alpha = 0.7F))
        }
    }
}
