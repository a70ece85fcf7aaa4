package com.seltevo.youni.activities.search

import androidx.compose.runtime.Composable

/**
 * One shared composable lambda per SearchResultActivityLambda body: the empty-result boxes of the
 * content, user, organisation and activity tabs (1 to 4) and the empty slot a tab page is given (5).
 */
internal object SearchResultActivityLambdas {
    internal val lambda1: @Composable () -> Unit = { SearchResultActivityLambda1() }

    internal val lambda2: @Composable () -> Unit = { SearchResultActivityLambda2() }

    internal val lambda3: @Composable () -> Unit = { SearchResultActivityLambda3() }

    internal val lambda4: @Composable () -> Unit = { SearchResultActivityLambda4() }

    internal val lambda5: @Composable () -> Unit = { SearchResultActivityLambda5() }
}
