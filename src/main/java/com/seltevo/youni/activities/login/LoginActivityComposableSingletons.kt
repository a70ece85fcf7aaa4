/*
 * Holds composable lambdas as singletons so the login screen can hand the same instances to theme,
 * surface, images and a text-field placeholder. activityContent is the entry point that nests the
 * others down to StartScreen. The two rolling backgrounds and the phone placeholder are not
 * referenced inside this object.
 */
package com.seltevo.youni.activities.login

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.seltevo.youni.R
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.core.local.SpUtilsMMKV
import androidx.compose.foundation.Image

object LoginActivityComposableSingletons {
    /**
     * The nesting runs activityContent, YouniTheme, startScreenSurface, Surface, startScreen, then
     * StartScreen, so the start screen draws inside both theme and surface.
     */
    val startScreen: @Composable () -> Unit = {
        StartScreen()
    }
    /**
     * startScreen is read when this lambda runs, not when the object is initialized. Surface takes
     * its default colors from the enclosing MaterialTheme.
     */
    val startScreenSurface: @Composable () -> Unit = {
        Surface(
            content = startScreen
        )
    }

    /**
     * The write runs on every composition of this lambda, not just once, so any recomposition
     * resets the flag to false before the theme wraps startScreenSurface.
     */
    val activityContent: @Composable () -> Unit = {
        SpUtilsMMKV.put("FOCUS_CONTENT_LIST_NEED_REFRESH", false)
        YouniTheme(
            content = startScreenSurface
        )
    }

    /**
     * Fills the available space and scales the image to match that width while keeping its aspect
     * ratio. The height therefore follows the image's proportions.
     */
    val upperRollingBackground: @Composable () -> Unit = {
        Image(
            painterResource(id = R.mipmap.login_bg_circulation), contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillWidth
        )
    }

    /**
     * Draws exactly what upperRollingBackground draws, using the same image and scaling.
     */
    val lowerRollingBackground: @Composable () -> Unit = {
        Image(
            painterResource(id = R.mipmap.login_bg_circulation), contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillWidth
        )
    }

    /**
     * The text fills the full width, so TextAlign.Center centers it across the whole field rather
     * than within the text's own bounds.
     */
    val phoneNumberPlaceholder: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.login_phone_placeholder),
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }
}
