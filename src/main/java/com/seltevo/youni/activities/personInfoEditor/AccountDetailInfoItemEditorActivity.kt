package com.seltevo.youni.activities.personInfoEditor

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AccountDetailInfoItemEditorActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    StatsBarUtil().StatsBarColor(false, Color.White)
                    // Keyed on the activity, so recomposition reuses the same callback instead of
                    // building a new one.
                    AccountDetailInfoItemEditorScreen(
                        remember(this) {
                            // Hands the edited value back to the caller and closes the editor
                            { detailInfoType: DetailInfoType, newInfo: String, newObj: Parcelable? ->
                                val intent = Intent()
                                // The caller reads the result under these three exact keys, so
                                // renaming one here breaks it.
                                intent.putExtra("KEY_DETAIL_INFO_TYPE", detailInfoType)
                                intent.putExtra("KEY_NEW_INFO", newInfo)
                                // newObj may be null, in which case the extra is stored as null.
                                intent.putExtra("KEY_NEW_OBJ", newObj)
                                // setResult must come before finish(), or the caller may not
                                // receive RESULT_OK and these extras.
                                setResult(RESULT_OK, intent)
                                finish()
                            }
                        },
                        Modifier
                            .statusBarsPadding()
                            .navigationBarsPadding()
                    )
                }
            }
        }
    }
}
