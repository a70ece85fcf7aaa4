package com.seltevo.youni.activities.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object SearchResultActivityLambda5 : Function2<Composer, Int, Unit> {
    public override fun invoke(composer: Composer, id: Int) {
        // The body is skipped when the masked flags equal 0b0010 and the composer is skipping.
        if ((id and 0b1011 != 0b0010 || !composer.skipping)) {
            if (isTraceInProgress()) {
                // Nothing is drawn here, only a trace start and end. The key must equal lambda5's
                // key.
                traceEventStart(
                    752653670,
                    id,
                    -1,
                    "com.seltevo.youni.activities.search.ComposableSingletons\$SearchResultActivityKt.lambda-5.<anonymous> (SearchResultActivity.kt:496)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
