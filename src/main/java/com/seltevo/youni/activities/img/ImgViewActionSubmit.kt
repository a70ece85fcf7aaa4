/*
 * Downloads the image on the pager's current page and saves it to device storage, doing the
 * network read, decode and save on the IO dispatcher so the calling coroutine is not blocked.
 */
package com.seltevo.youni.activities.img

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Log
import androidx.compose.runtime.MutableState
import com.google.accompanist.pager.PagerState
import com.seltevo.youni.widget.StorageManager
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 提交动作（保存到图库操作）
 */
suspend fun submitImage(
    modelList: List<Any>,
    context: Context,
    pagerState: MutableState<PagerState>
) {
    withContext(Dispatchers.IO) {
        // The entry at the current page index must be a String URL, or the cast fails.
        val url = URL(
            modelList[pagerState.value.currentPage] as String
        )
        val bitmap = BitmapFactory.decodeStream(url.openConnection().getInputStream())
        val croppedUri = StorageManager.saveMediaToStorage(context, bitmap)
        Log.d("ImgViewActivity", "imageUrl: $url, croppedUri: $croppedUri")
    }
}
