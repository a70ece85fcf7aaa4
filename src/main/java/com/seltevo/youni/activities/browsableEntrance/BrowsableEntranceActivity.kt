/*
 * Routes an incoming browsable entry to the screen it names. During composition it parses the
 * launching intent into a BrowsableEntranceIntentObj and sends users without a stored token to
 * login carrying that object. When a token exists, it starts the main screen with the object if
 * this activity is alone in its task, and otherwise opens the target directly and finishes.
 */
package com.seltevo.youni.activities.browsableEntrance

import android.app.Activity
import android.app.ActivityManager
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import com.seltevo.youni.activities.login.launchLoginActivity
import com.seltevo.youni.activities.main.launchMainActivity
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.core.local.AccountUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 * Extra key holding a JSON string; when it is present the parser reads it instead of the intent's
 * data URI.
 */
const val BROWSABLE_ENTRANCE_OBJ = "BROWSABLE_ENTRANCE_OBJ"
const val BROWSABLE_EXT_INFO_FROM_WX = "BROWSABLE_EXT_INFO_FROM_WX"

@AndroidEntryPoint
class BrowsableEntranceActivity : Hilt_BrowsableEntranceActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets the composed content draw behind the system bars rather than being inset by the
        // window.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)

        setContent {
            val context = LocalContext.current

            YouniTheme {
                Surface {
                    // Assumes the composition context is this activity; the parse never returns
                    // null, only the Unknown default, which is invalid.
                    val browsableEntranceIntentObj = (context as Activity).intent.getBrowsableEntranceIntentObjFromIntent()

                    Log.d("BrowsableEntrance", "token blank: ${AccountUtil.token.isBlank()}")
                    Log.d("BrowsableEntrance", "browsableEntranceIntentObj: $browsableEntranceIntentObj")

                    // A blank token is treated as logged out; the login screen receives the parsed
                    // object together with the user login mode.
                    if (AccountUtil.token.isBlank()) {
                        launchLoginActivity(
                            context,
                            "USER_LOGIN_MODE",
                            browsableEntranceIntentObj
                        )
                    } else {
                        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
                        val tasks = activityManager.getRunningTasks(1)
                        // When this activity is the only one in the top task, no other activity of
                        // that task lies beneath it, so the main screen is started with the object
                        // and this activity is not finished on that path.
                        if (tasks[0].numActivities == 1 &&
                            tasks[0].topActivity!!.className == this.javaClass.name
                        ) {
                            Log.d("BrowsableEntrance", "This is last activity in the stack")
                            launchMainActivity(context, browsableEntranceIntentObj)
                            return@Surface
                        }

                        // An invalid object opens nothing and closes this activity, as a valid one
                        // does once it is handed on, so no blank screen stays on the stack.
                        if (!browsableEntranceIntentObj.isValid()) {
                            Log.d("BrowsableEntrance", "invalid finish")
                            this.finish()
                            return@Surface
                        }

                        Log.d("BrowsableEntrance", "valid launch")
                        launchActivityByIntentObj(browsableEntranceIntentObj, context)
                        this.finish()
                    }
                }
            }
        }
    }
}
