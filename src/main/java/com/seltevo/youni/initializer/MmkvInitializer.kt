/*
 * App Startup initializer that calls MMKV.initialize with the given context. It logs the root
 * directory that call returns and hands it back as this initializer's result; it declares no
 * prerequisite initializers.
 */
package com.seltevo.youni.initializer

import android.content.Context
import android.util.Log

import androidx.startup.Initializer

import com.tencent.mmkv.MMKV

class MmkvInitializer : Initializer<String> {
    override fun create(context: Context): String {
        Log.d("Initializing","initialize MMKV")
        val logRootDir = MMKV.initialize(context);
        Log.d("Initializing","MMKV root directory："+ logRootDir)
        return logRootDir;
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList();
    }
}
