package com.seltevo.youni.activities.locationDetail

import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.amap.api.location.AMapLocation
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.seltevo.youni.R
import com.seltevo.youni.common.AppBar
import com.seltevo.youni.common.compose.baseGreyColor
import com.seltevo.youni.common.exitUntilCollapsedScrollBehavior
import com.seltevo.youni.common.rememberTopAppBarState
import com.seltevo.youni.core.model.base.Lbs

const val KEY_LBS_INFO = "KEY_LBS_INFO"

fun launchLocationDetailActivity(
    context: Context,
    lbs: Lbs
) {
    // No FLAG_ACTIVITY_NEW_TASK is added, so context is expected to be an Activity.
    context.startActivity(
        createLocationDetailActivityIntent(
            context = context,
            lbs = lbs
        )
    )
}

/**
 * Lbs is passed whole under KEY_LBS_INFO, so it must be a type putExtra accepts.
 */
fun createLocationDetailActivityIntent(context: Context, lbs: Lbs): Intent {
    return Intent(context, LocationDetailActivity::class.java).also {
        it.putExtra(KEY_LBS_INFO, lbs)
    }
}

@Composable
fun LocationDetailScreen(
    onFinish: () -> Unit,
    mapView: MapView,
    modifier: Modifier = Modifier,
    model: LocationDetailViewModel = viewModel(),
) {
    val context = LocalContext.current
    // The cast requires this screen to be hosted by LocationDetailActivity; any other host throws
    // ClassCastException.
    val activity = (context as LocationDetailActivity)
    val aMapLocationUpdateState = remember {
        mutableStateOf<AMapLocation?>(null)
    }
    // Keyed on the state holder, so the setter is created once and always writes to the same
    // state.
    val aMapLocationSetState = remember(aMapLocationUpdateState) {
        { newState: AMapLocation ->
            aMapLocationUpdateState.value = newState
            Log.d("LocationDetailActivity", "compose update ${aMapLocationUpdateState.value}")
        }
    }
    // Runs on every recomposition. The remembered lambda keeps the same identity, and the activity
    // uses it to push location updates into compose state.
    activity.setSetAMapLocation(aMapLocationSetState)


    val locationDetailContentListData = model.locationDetailContentListData.collectAsLazyPagingItems()

    val statusBarHeight = WindowInsets.statusBars.only(WindowInsetsSides.Top).asPaddingValues().calculateTopPadding()
    // 42dp bar height plus the top status bar inset.
    val appBarHeight = 42.dp + statusBarHeight

    val bodyTopPadding = 50.dp
    val topBarHeight = appBarHeight + bodyTopPadding
    val mapHeight = (LocalConfiguration.current.screenHeightDp * 0.55).dp
    // The part of the map below the fixed top bar, which is the height the clip bar can collapse.
    // For example, screenHeightDp 800 gives a 440dp map. With a 24dp status bar the top bar is
    // 116dp, so this is 324dp.
    val mapOverlapHeight = mapHeight - topBarHeight

    val appBarMaxHeight = with(LocalDensity.current) {
        mapOverlapHeight.toPx()
    }

    val clipAppBarState = rememberTopAppBarState()

    val density = LocalDensity.current
    // Positive dp distance the clip bar has collapsed. The map box below is shifted up by this
    // amount so the map moves with the list.
    val appBarPaddingTop = (with(density) {
        clipAppBarState.heightOffset.toDp()
    }) * -1

    // heightOffset goes negative as the bar collapses, so this fraction is 0 when expanded and
    // grows as it collapses. For example, an offset of -300px against 600px gives 0.5. It drives
    // the white scrim alpha and the app bar's scroll fraction.
    val appBarOffsetFraction = clipAppBarState.heightOffset / appBarMaxHeight * -1

    val scrollBehavior = exitUntilCollapsedScrollBehavior(clipAppBarState)

    Scaffold(
        topBar = {
            Column(modifier = Modifier) {
                // A transparent spacer that reserves topBarHeight, so the inner scaffold starts
                // below the fixed bar.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(topBarHeight)
                        .background(Color.Transparent)
                )
            }
        },
        content = {
            Scaffold(
                modifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(scrollBehavior.nestedScrollConnection),
                topBar = {
                    LocationDetailTopBar(
                        clipScrollBehavior = scrollBehavior,
                        clipAppBarHeight = mapOverlapHeight
                    )
                },
                content = {
                    LocationDetailBody(
                        notifyOnScroll = clipAppBarState,
                        model = model,
                        locationDetailContentListData = locationDetailContentListData
                    )
                }
            )
        }
    )

    // Children are stacked in order: map, locate buttons, bottom sheet, sheet text, then the app
    // bar scrim on top. The negative offset slides the whole map area up as the list collapses the
    // clip bar.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(mapHeight)
            .offset(y = -appBarPaddingTop)
    ) {
        AndroidView(
            factory = {
                mapView
            },
            modifier = modifier.fillMaxSize()
        )
        // 定位按钮的父布局
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(start = 6.dp, end = 6.dp, bottom = 4.dp)
                .height(37.5f.dp)
                .offset(y = (-66).dp + statusBarHeight),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The parent row is raised by 66dp minus the status bar height, the same as the bottom
            // sheet's height.
            val selfLocateInteractionSource = remember {
                MutableInteractionSource()
            }
            // Acts only when both the user's location and the map exist. Zoom, tilt and bearing
            // are kept, so only the center moves.
            Image(
                painter = painterResource(id = R.mipmap.amap_self_locate_button),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .clickable(
                        interactionSource = selfLocateInteractionSource,
                        indication = null,
                        onClick = {
                            if (activity.aMapLocation != null && activity.aMap != null) {
                                activity.aMap!!.animateCamera(
                                    CameraUpdateFactory.newCameraPosition(
                                        CameraPosition(
                                            LatLng(
                                                activity.aMapLocation!!.latitude,
                                                activity.aMapLocation!!.longitude
                                            ),
                                            activity.aMap!!.cameraPosition.zoom,
                                            activity.aMap!!.cameraPosition.tilt,
                                            activity.aMap!!.cameraPosition.bearing
                                        )
                                    )
                                )
                            }
                        }
                    )
            )
            Spacer(modifier = Modifier.weight(1f))
            val targetLocateInteractionSource = remember {
                MutableInteractionSource()
            }
            // Needs only the map, since the target comes from the activity's targetLbs.
            Image(
                painter = painterResource(id = R.mipmap.amap_target_locate_button),
                contentDescription = null,
                modifier = Modifier
                    .size(33.5f.dp)
                    .clickable(
                        interactionSource = targetLocateInteractionSource,
                        indication = null,
                        onClick = {
                            if (activity.aMap != null) {
                                activity.aMap!!.animateCamera(
                                    CameraUpdateFactory.newCameraPosition(
                                        CameraPosition(
                                            LatLng(
                                                activity.targetLbs.latitude,
                                                activity.targetLbs.longitude
                                            ),
                                            activity.aMap!!.cameraPosition.zoom,
                                            activity.aMap!!.cameraPosition.tilt,
                                            activity.aMap!!.cameraPosition.bearing
                                        )
                                    )
                                )
                            }
                        }
                    )
            )
        }
        // 底部Sheet
        Surface(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(66.dp - statusBarHeight),
            shape = RoundedCornerShape(
                topStart = 20.dp,
                topEnd = 20.dp
            ),
            content = {
                LocationDetailSheetContent(
                )
            }
        )

        // 顶部Sheet文字
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(66.dp)
                .align(Alignment.BottomCenter)
                .offset(y = statusBarHeight),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Text takes 75% of the screen width minus the start padding. The rest is left for
                // the distance.
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .width(
                            LocalConfiguration.current.screenWidthDp.dp * 0.75f - 16.dp
                        )
                ) {
                    // 标题
                    Text(
                        text = model.lbs.positionDetail,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // 副标题
                    Text(
                        text = model.lbs.positionDescription,
                        color = baseGreyColor,
                        fontSize = 13.sp
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                // Distance appears only after the activity has delivered at least one location
                // through the setter above.
                if (aMapLocationUpdateState.value != null) {
                    var distance = activity.targetLbs.getDistance(
                        latitude = aMapLocationUpdateState.value!!.latitude,
                        longitude = aMapLocationUpdateState.value!!.longitude
                    )
                    // Truncates, not rounds, to two decimals and appends "km". For example, 3.456
                    // becomes 3.45 and 12.345 becomes 12.34, then 12.3 below.
                    distance = (distance * 100).toInt() / 100.0
                    // Values from 10 up to under 100 keep only one decimal, so 12.34 becomes 12.3.
                    when {
                        distance >= 10.0 && distance < 100.0 -> distance = (distance * 10).toInt() / 10.0
                        distance >= 100 -> distance = (distance * 100).toInt() / 100.0
                    }
                    Box(modifier = Modifier.padding(end = 16.dp)) {
                        Text(
                            text = "${distance}km",
                            color = baseGreyColor,
                            fontSize = 13.sp
                        )
                    }
                }
            }
        }

        // 顶部标题遮挡
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(appBarHeight)
                .background(Color.White.copy(alpha = appBarOffsetFraction))
        ) {
            // Pushes the AppBar below the status bar while the scrim still covers it.
            Spacer(modifier = Modifier.height(statusBarHeight))
            AppBar(
                title = model.lbs.positionDetail,
                leftIcon = Icons.Default.ArrowBackIos,
                onLeftClick = onFinish,
                scrollFraction = appBarOffsetFraction
            )
        }
    }
}

@Composable
internal fun MapLifecycle(view: MapView) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle

    // Restarts when the context, lifecycle or view changes. onDispose removes both registrations
    // so a discarded MapView gets no further calls.
    DisposableEffect(context, lifecycle, view) {
        val mapLifecycleObserver = getLifecycleObserver(view)

        val callbacks = getComponentCallbacks(view)
        lifecycle.addObserver(mapLifecycleObserver)
        context.registerComponentCallbacks(callbacks)

        onDispose {
            lifecycle.removeObserver(mapLifecycleObserver)
            context.unregisterComponentCallbacks(callbacks)
        }
    }
}

private fun getComponentCallbacks(mapView: MapView) =
    object : ComponentCallbacks {
        // Configuration changes are deliberately ignored; only low memory is forwarded to the map.
        override fun onConfigurationChanged(config: Configuration) {
        }

        override fun onLowMemory() {
            mapView.onLowMemory()
        }
    }

private fun getLifecycleObserver(mapView: MapView): LifecycleEventObserver =
    LifecycleEventObserver { _, event ->
        when (event) {
            // A newly added observer is replayed the lifecycle events up to the current state, so
            // ON_CREATE can arrive again when the effect restarts. A MapView that already has
            // child views is not created twice. The empty Bundle means no saved map state is
            // restored.
            Lifecycle.Event.ON_CREATE ->
                if (mapView.childCount == 0) {
                    mapView.onCreate(Bundle())
                }
            // Other events, such as ON_START and ON_STOP, are ignored.
            Lifecycle.Event.ON_RESUME -> mapView.onResume()
            Lifecycle.Event.ON_PAUSE -> mapView.onPause()
            Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
            else -> {}
        }
    }
