/*
 * Holds a parsed browsable target with mutable fields filled by the parser, and is Parcelable so
 * it can be put into an Intent or Bundle.
 */
package com.seltevo.youni.activities.browsableEntrance

import android.os.Parcelable
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountType
import kotlinx.parcelize.Parcelize

@Parcelize
data class BrowsableEntranceIntentObj (
    var type: BrowsableEntranceIntentType = BrowsableEntranceIntentType.Unknown,
    var entityId: Int = 0,
    var account: Account = Account(
        accId = 0,
        accType = AccountType.Unknown,
        relatedId = 0,
    )
) : Parcelable {
    /**
     * Content and Activity need a positive entityId, Person defers to Account.isValid, and Unknown
     * is always invalid; for example, Content with entityId 0 returns false.
     */
    fun isValid() : Boolean {
        return if (type == BrowsableEntranceIntentType.Content ||
            type == BrowsableEntranceIntentType.Activity) {
            entityId > 0
        } else if (type == BrowsableEntranceIntentType.Person) {
            account.isValid
        } else {
            false
        }
    }
}
