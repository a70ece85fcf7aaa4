package com.seltevo.youni.activities.search

import androidx.compose.runtime.Composable

/**
 * One shared composable lambda per empty-state body: the empty-result boxes of the content, user,
 * organisation and activity tabs, and the empty slot a tab page is given.
 */
internal object SearchResultActivityLambdas {
    internal val contentListEmpty: @Composable () -> Unit = { SearchContentListEmptyBox() }

    internal val normalUserListEmpty: @Composable () -> Unit = { SearchNormalUserListEmptyBox() }

    internal val orgAndBusListEmpty: @Composable () -> Unit = { SearchOrgAndBusListEmptyBox() }

    internal val activityListEmpty: @Composable () -> Unit = { SearchActivityListEmptyBox() }

    internal val tabPageEmptyContent: @Composable () -> Unit = { SearchTabPageEmptyContent() }
}
