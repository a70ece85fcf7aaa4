/*
 * Looks up account info for a list of chat usernames and stores each returned account's name and
 * logo URL in the given helper as title and avatar, keyed by that account's username. Both methods
 * run the same lookup on the IO dispatcher. The first blocks the caller until the lookup ends, and
 * the second returns at once.
 */
package com.seltevo.youni.activities.main.screen.activity.chat

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltevo.youni.common.base.HXUtilHelper
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.datasource.AccDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

@HiltViewModel
class ConversationListViewModel @Inject constructor(
    val accDataSource: AccDataSource
): ViewModel() {

    /**
     * runBlocking holds the calling thread until the IO work finishes. The returned value is
     * whatever the when yields: Log.d's Int on failure, Unit on success.
     */
    fun syncQuery(usernames: List<String>, hxUtilHelper: HXUtilHelper): Any {
       return runBlocking {
           withContext(Dispatchers.IO) {
               when (val result = accDataSource.queryAccountInfoByHuanXinUsername(usernames)) {
                   is Failure -> {
                       Log.d("ConversationListViewModel", "QueryAccountInfoByHuanxinUsernames failed")
                   }
                   is Success -> {
                       // Only accounts present in the response are updated. Usernames absent from
                       // it keep their earlier title and avatar.
                       result.data.forEach {
                           hxUtilHelper.setTitle(it.huanxinAccount.huanxinUsername, it.name)
                           hxUtilHelper.setAvatar(it.huanxinAccount.huanxinUsername, it.logoUrl)
                       }
                   }
               }
           }

       }
    }

    fun asyncQuery(usernames: List<String>, hxUtilHelper: HXUtilHelper) {
        // Because this runs in viewModelScope, it is cancelled when the ViewModel is cleared, so
        // updates may be skipped if that happens mid-request.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                when (val result = accDataSource.queryAccountInfoByHuanXinUsername(usernames)) {
                    is Failure -> {
                        Log.d("ConversationListViewModel", "QueryAccountInfoByHuanxinUsernames failed")
                    }
                    is Success -> {
                        result.data.forEach {
                            hxUtilHelper.setTitle(it.huanxinAccount.huanxinUsername, it.name)
                            hxUtilHelper.setAvatar(it.huanxinAccount.huanxinUsername, it.logoUrl)
                        }
                    }
                }
            }
        }
    }


}
