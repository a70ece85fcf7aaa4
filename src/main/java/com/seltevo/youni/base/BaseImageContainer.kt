/*
 * Composables that show a Glide-loaded image, either filling a Box or clipped inside a shape.
 * BaseImageContainer chooses the image source and fills its container. The avatar and preview
 * variants wrap it in a fixed-size Surface that is circular or has rounded corners.
 */
package com.seltevo.youni.base

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.GlideImage

@Composable
fun BaseImageContainer(imgUrl: String, useUri: Boolean=false, imgUri: Uri?=null, contentScale: ContentScale=ContentScale.Crop, modifier: Modifier=Modifier, imageModifier: Modifier=Modifier){
    Box(modifier=modifier, contentAlignment = Alignment.TopStart){
        // The Uri is used only when useUri is true and imgUri is non-null; otherwise imgUrl is
        // loaded. fillMaxSize is applied after imageModifier.
        GlideImage(model = if (useUri && imgUri!=null) imgUri else imgUrl, contentDescription = null, modifier=imageModifier.fillMaxSize(), contentScale=contentScale)
    }
}

@Composable
fun AvatarImageContainer(imgUrl: String, modifier: Modifier=Modifier, size: Dp=54.dp){
    // A corner radius of half the side turns the square into a circle, so a 54.dp side gets a
    // 27.dp radius.
    Surface(modifier=modifier.size(width=size, height=size), shape= RoundedCornerShape(size/2)) {
        BaseImageContainer(imgUrl=imgUrl)
    }
}

@Composable
fun EntityPreviewImageContainer(imgUrl: String, size: Dp=54.dp, width: Dp=size, height: Dp=size, roundedCorner: Dp=4.dp){
    Surface(modifier=Modifier.size(width=width, height=height), shape= RoundedCornerShape(roundedCorner)) {
        BaseImageContainer(imgUrl=imgUrl)
    }
}
