/*
 * Handles the result of a launched detail editor. On RESULT_OK with data, it reads the detail-info
 * type extra. For College or Position, it takes the parcelable under KEY_NEW_OBJ and writes it
 * into the shared submit object, into its own state, and into the matching name text state. Any
 * other result code, missing data, other type or missing object changes no state; only the log
 * lines run.
 */
package com.seltevo.youni.activities.personInfoEditor

import android.app.Activity
import android.util.Log

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState

import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.College

internal class ResultLauncherCallback(
    private val currentSubmitObjState: MutableState<CertificationSubmitObj?>,
    private val currentSubmitCollegeState: MutableState<College?>,
    private val collegeNameTextState: MutableState<String>,
    private val currentSubmitObCityState: MutableState<City?>,
    private val cityNameTextState: MutableState<String>
) : Function1<ActivityResult, Unit> {
    override fun invoke(result: ActivityResult) {
        Log.d("Edit Result", "${result.resultCode}")
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            if (intent != null) {
                val type = intent.getSerializableExtra("KEY_DETAIL_INFO_TYPE")
                intent.getStringExtra("KEY_NEW_INFO")
                if (type == DetailInfoType.College) {
                    val objResult = intent.getParcelableExtra<College>("KEY_NEW_OBJ")
                    if (objResult != null) {
                        // This step requires the submit object state to be set already. The object
                        // is updated in place, and the separate college and name states are also
                        // set so the displayed text follows.
                        currentSubmitObjState.value!!.college = objResult
                        currentSubmitCollegeState.value = objResult
                        collegeNameTextState.value = objResult.collegeName
                        Log.d(
                            "SubmitObj",
                            currentSubmitObjState.value!!.toString() + currentSubmitObjState.value!!.submitAvailable()
                        )
                    }
                }
                // Both branches read the same KEY_NEW_OBJ key, so the type extra alone decides
                // whether it is parsed as a College or a City.
                if (type == DetailInfoType.Position) {
                    val objResult = intent.getParcelableExtra<City>("KEY_NEW_OBJ")
                    if (objResult != null) {
                        currentSubmitObjState.value!!.obCity = objResult
                        currentSubmitObCityState.value = objResult
                        cityNameTextState.value = objResult.cityName
                        Log.d(
                            "SubmitObj",
                            currentSubmitObjState.value!!.toString() + currentSubmitObjState.value!!.submitAvailable()
                        )
                    }
                }
            }
        }
    }
}
