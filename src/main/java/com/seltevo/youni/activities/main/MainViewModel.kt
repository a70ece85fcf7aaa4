/*
 * Holds a browsable-entrance object from saved state, plus a refresh flag and callback slot that
 * screens set directly.
 */
package com.seltevo.youni.activities.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.seltevo.youni.activities.browsableEntrance.BrowsableEntranceIntentObj
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MainViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Read once at construction; null when saved state has no entry for this key.
     */
    private val bObj = savedStateHandle.get<BrowsableEntranceIntentObj>("BROWSABLE_ENTRANCE_OBJ")
    fun getBObj(): BrowsableEntranceIntentObj? {
        return bObj
    }

    var publishRefreshEvent = false
    var focusListRefresh: (Boolean) -> Unit = {}
}
