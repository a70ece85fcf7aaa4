package com.seltevo.youni.activities.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.seltevo.youni.R
import com.seltevo.youni.common.compose.EmptyBox

internal object SearchResultActivityLambda1 : Function2<Composer, Int, Unit> {
    public override fun invoke(composer: Composer, id: Int) {
        // The body runs unless the flags masked with 0b1011 equal 0b0010 while the composer is
        // skipping. In that case the whole group is skipped instead.
        if ((id and 0b1011 != 0b0010 || !composer.skipping)) {
            if (isTraceInProgress()) {
                // This key must equal lambda1's key in SearchResultActivityLambdas. Each
                // traceEventStart is paired with the traceEventEnd below.
                traceEventStart(
                    1777832874,
                    id,
                    -1,
                    "com.seltevo.youni.activities.search.ComposableSingletons\$SearchResultActivityKt.lambda-1.<anonymous> (SearchResultActivity.kt:279)"
                )
            }
            EmptyBox(
                R.mipmap.empty_search_result,
                R.string.empty_search_flow,
                R.string.empty_search_flow_hint,
                composer = composer
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
