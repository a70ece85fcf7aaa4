package com.seltevo.youni.activities.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The cast from composableLambdaInstance is unchecked, hence the suppression.
 */
@Suppress("UNCHECKED_CAST")
internal object SearchResultActivityLambdas {
    /**
     * Each key passed here must equal the key its block gives traceEventStart, for example
     * 1777832874 for SearchResultActivityLambda1.
     */
    internal val lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1777832874,
        false,
        SearchResultActivityLambda1
    ) as Function2<Composer, Int, Unit>

    internal val lambda2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1766452999,
        false,
        SearchResultActivityLambda2
    ) as Function2<Composer, Int, Unit>

    internal val lambda3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1491503896,
        false,
        SearchResultActivityLambda3
    ) as Function2<Composer, Int, Unit>

    internal val lambda4: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -101995777,
        false,
        SearchResultActivityLambda4
    ) as Function2<Composer, Int, Unit>

    internal val lambda5: Function2<Composer, Int, Unit> = composableLambdaInstance(
        752653670,
        false,
        SearchResultActivityLambda5
    ) as Function2<Composer, Int, Unit>
}
