/*
 * Maps a decoded search keyword statistic to the domain ContentSearchStatics, passing id, keyWord,
 * count and riseStatus through unchanged with no validation.
 */
package com.seltevo.youni.core.net.resp.model.content

import com.seltevo.youni.core.model.content.ContentSearchStatics

fun convertToContentSearchStatics(networkContentSearchStaticsModel: NetworkContentSearchStaticsModel): ContentSearchStatics {
    return ContentSearchStatics(
        id = networkContentSearchStaticsModel.id,
        keyWord = networkContentSearchStaticsModel.keyWord,
        count = networkContentSearchStaticsModel.count,
        riseStatus = networkContentSearchStaticsModel.riseStatus
    )
}
