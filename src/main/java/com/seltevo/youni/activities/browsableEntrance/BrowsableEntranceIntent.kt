/*
 * Turns a launching Intent into a BrowsableEntranceIntentObj and starts the screen it names.
 * Parsing reads either a JSON extra or the data URI's query parameters and fills only the fields
 * that match the parsed type. On any missing or unparsable value it returns the partly filled
 * object instead of failing. launchActivityByIntentObj checks isValid before dispatching by type,
 * so such an object opens nothing.
 */
package com.seltevo.youni.activities.browsableEntrance

import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.gson.Gson
import com.seltevo.youni.activities.activityDetail.launchYouniActivityDetailActivity
import com.seltevo.youni.activities.contentDetail.launchContentDetailActivity
import com.seltevo.youni.activities.person.launchPersonActivity
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountType

/**
 * Invalid objects start nothing, so an unchecked parse result can be passed straight in.
 */
fun launchActivityByIntentObj(obj: BrowsableEntranceIntentObj, context: Context) {
    if (!obj.isValid()) {
        return
    }

    when (obj.type) {
        BrowsableEntranceIntentType.Content -> {
            context.launchContentDetailActivity(obj.entityId, 0)
        }
        BrowsableEntranceIntentType.Activity -> {
            context.launchYouniActivityDetailActivity(obj.entityId, 0, false)
        }
        BrowsableEntranceIntentType.Person -> {
            context.launchPersonActivity(obj.account)
        }

        // Unreachable once isValid has passed, since isValid returns false for Unknown.
        BrowsableEntranceIntentType.Unknown -> { /*do nothing*/ }
    }
}

/**
 * A null receiver yields the default object (type Unknown, zero ids), which isValid rejects.
 */
fun Intent?.getBrowsableEntranceIntentObjFromIntent(): BrowsableEntranceIntentObj {
    val obj = BrowsableEntranceIntentObj()

    if (this == null) {
        return obj
    }

    // The JSON extra wins whenever it is present: the URI is never read on this path, even if
    // parsing fails, and whatever was set before the failure is returned.
    if (this.getStringExtra(BROWSABLE_EXT_INFO_FROM_WX) != null) {
        try {
            val wxObj: BrowsableExtInfoFromWx = Gson().fromJson(
                this.getStringExtra(BROWSABLE_EXT_INFO_FROM_WX),
                BrowsableExtInfoFromWx::class.java
            )
            // Called on Unknown only because getTypeFromStr is an instance method; any constant
            // gives the same result.
            obj.type =
                BrowsableEntranceIntentType.Unknown.getTypeFromStr(wxObj.type)

            if (obj.type == BrowsableEntranceIntentType.Content ||
                obj.type == BrowsableEntranceIntentType.Activity
            ) {
                try {
                    obj.entityId = wxObj.entityId
                } catch (ex: NumberFormatException) {
                    Log.i("BrowsableEntranceIntent", "entityId invalid : ${wxObj.entityId}")
                }
            } else if (obj.type == BrowsableEntranceIntentType.Person) {
                try {
                    obj.account =
                        Account(
                            wxObj.accId,
                            AccountType.Unknown.getEnum(wxObj.accType),
                            wxObj.relatedId,
                        )
                } catch (ex: NumberFormatException) {
                    Log.i(
                        "BrowsableEntranceIntent",
                        "accountInfo invalid : accIdStr=${wxObj.accId}, accTypeStr=${wxObj.accType}, relatedIdStr=${wxObj.relatedId}"
                    )
                }
            }
        } catch (ex: Exception) {
            // Catches any error while reading the JSON, such as malformed text, so the caller
            // still receives an object.
            Log.e("BrowsableEntranceIntent", "parse wx entrance obj fail", ex)
        }

        return obj
    }

    val uri = this.data ?: return obj

    Log.i("BrowsableEntranceIntent", "uri : ${uri.encodedPath}")

    // Example: a URI with type=content&entityId=42 gives type Content and entityId 42; without a
    // type parameter the object stays Unknown.
    val typeStr = uri.getQueryParameter("type") ?: return obj
    obj.type = BrowsableEntranceIntentType.Unknown.getTypeFromStr(typeStr)

    if (obj.type == BrowsableEntranceIntentType.Content ||
        obj.type == BrowsableEntranceIntentType.Activity
    ) {
        val entityIdStr = uri.getQueryParameter("entityId") ?: return obj
        try {
            // Text such as "abc", or a number outside Int range, throws NumberFormatException and
            // leaves entityId at 0, so isValid returns false.
            obj.entityId = entityIdStr.toInt()
        } catch (ex: NumberFormatException) {
            Log.i("BrowsableEntranceIntent", "entityId invalid : $entityIdStr")
        }
    } else if (obj.type == BrowsableEntranceIntentType.Person) {
        // All three person parameters must be present; if any is absent, the object keeps type
        // Person with the default account.
        val accIdStr = uri.getQueryParameter("accId") ?: return obj
        val accTypeStr = uri.getQueryParameter("accType") ?: return obj
        val relatedIdStr = uri.getQueryParameter("relatedId") ?: return obj

        try {
            obj.account = Account(
                accIdStr.toInt(),
                AccountType.Unknown.getEnum(accTypeStr.toInt()),
                relatedIdStr.toInt(),
            )
        } catch (ex: NumberFormatException) {
            Log.i(
                "BrowsableEntranceIntent",
                "accountInfo invalid : accIdStr=$accIdStr, accTypeStr=$accTypeStr, relatedIdStr=$relatedIdStr"
            )
        }
    }

    return obj
}
