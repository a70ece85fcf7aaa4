/*
 * Builds three stateless Compose pieces that a caller stacks into one card: a header row, a middle
 * image-and-text block, and a footer row. Each takes plain strings or a flag and draws them with
 * fixed sizes and colors. CenterCard emits an image and a column with no container of its own, so
 * the caller's layout decides how they sit side by side or stacked. BottomCard alone accepts a
 * Modifier for outside placement.
 */
package com.seltevo.youni.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter

@Composable
fun TopCard(
    author: String,
    desc: String,
) {
    // SpaceBetween pins the author to the left edge and the description to the right.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = author,
            color = Color.Gray,
            style = MaterialTheme.typography.body1
        )
        // The start padding keeps a 10dp gap from the author when both texts are long.
        Text(
            text = desc,
            modifier = Modifier.padding(start = 10.dp),
            color = Color.Gray,
            style = MaterialTheme.typography.body1
        )
    }
}

/**
 * The image uses fillMaxHeight, so its height follows the height bound the caller's layout passes
 * down.
 */
@Composable
fun CenterCard(
    envelopePic: String,
    title: String,
    desc: String
) {
    // Coil loads envelopePic in the background, and the image area stays blank until loading
    // finishes.
    val painter = rememberAsyncImagePainter(model = envelopePic)
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .fillMaxHeight()
            .width(130.dp)
            .padding(end = 4.dp),
        contentScale = ContentScale.Crop
    )
    Column(  verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // Long titles are cut after two lines with an ellipsis; the description below allows four.
        Text(
            text = title,
            fontSize = 17.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.h6
        )
        Text(
            text = desc,
            modifier = Modifier.padding(top = 3.dp),
            color = Color.Gray,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4,
            style = MaterialTheme.typography.body1
        )

    }
}

@Composable
fun BottomCard(chapterName: String, collect: Boolean,modifier: Modifier = Modifier) {

    // The caller's modifier is applied before fillMaxWidth, so its settings run first in the
    // chain.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom
    ) {
        Text(text = chapterName, color = Color.Gray, fontSize = 12.sp)
        Icon(
            imageVector = Icons.Default.Favorite,
            contentDescription = null,
            tint = if (collect) Color.Red else Color.LightGray
        )
    }
}
