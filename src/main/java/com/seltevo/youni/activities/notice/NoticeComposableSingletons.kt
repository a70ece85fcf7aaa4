package com.seltevo.youni.activities.notice

import androidx.compose.runtime.Composable
import com.seltevo.youni.core.model.passcode.OpenYPassVerifyPageData

// Shared composable lambda instances, each wrapping one of the NoticeLambda bodies.
object NoticeComposableSingletons {
    /**
     * Each val holds one instance, which is reused on every recomposition instead of being
     * rebuilt.
     */
    internal val lambda_1: @Composable () -> Unit = { NoticeLambda1() }
    /**
     * Field numbers do not follow object numbers: lambda_2 wraps NoticeLambda6 and lambda_10 wraps
     * NoticeLambda2.
     */
    internal val lambda_2: @Composable () -> Unit = { NoticeLambda6() }
    internal val lambda_3: @Composable () -> Unit = { NoticeLambda7() }
    internal val lambda_4: @Composable () -> Unit = { NoticeLambda8() }
    internal val lambda_5: @Composable () -> Unit = { NoticeLambda9() }
    internal val lambda_6: @Composable () -> Unit = { NoticeLambda10() }
    internal val lambda_7: @Composable () -> Unit = { NoticeLambda11() }
    internal val lambda_8: @Composable () -> Unit = { NoticeLambda12() }
    internal val lambda_9: @Composable () -> Unit = { NoticeLambda13() }
    internal val lambda_10: @Composable () -> Unit = { NoticeLambda2() }
    internal val lambda_11: @Composable () -> Unit = { NoticeLambda3() }
    internal val lambda_12: @Composable () -> Unit = { NoticeLambda4() }
    /**
     * Only this lambda takes arguments, to fit an indexed item callback.
     */
    internal val lambda_13: @Composable (Int, OpenYPassVerifyPageData) -> Unit =
        { index, data -> NoticeLambda5(index, data) }
}
