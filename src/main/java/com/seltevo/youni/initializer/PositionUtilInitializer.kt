/*
 * App Startup initializer that calls PositionUtil.getPositionUtil with the context at startup and
 * discards the result. It logs before and after that call, returns an empty string as its value
 * and depends on no other initializer.
 */
package com.seltevo.youni.initializer

import android.content.Context
import android.util.Log

import androidx.startup.Initializer

import com.seltevo.youni.core.local.PositionUtil

class PositionUtilInitializer : Initializer<String> {
    override fun create(context: Context): String {
        Log.d("Initializing","initialize PositionUtil")
        PositionUtil.getPositionUtil(context)
        Log.d("Initializing","PostionUtil init ok")

        return ""
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()

    }
}
