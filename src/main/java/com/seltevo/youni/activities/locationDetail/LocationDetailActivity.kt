/*
 * Shows a fixed target location on an AMap map above a scrolling list of posts, along with the
 * device's own position and the distance to the target. The activity reads the target Lbs from its
 * intent, builds one MapView, adds a target marker and acts as the map's LocationSource. When the
 * map turns on its location layer it calls activate, which starts a single high-accuracy fix. That
 * fix reaches the map through mListener and the Compose screen through the setAMapLocation
 * callback. LocationDetailScreen lays the map over the list and slides it up as the list scrolls,
 * while MapLifecycle and the activity's own overrides forward lifecycle events to the MapView.
 */
package com.seltevo.youni.activities.locationDetail

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.LocationSource.OnLocationChangedListener
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.seltevo.youni.R
import com.seltevo.youni.activities.labelDetail.LabelDetailTheme
import com.seltevo.youni.core.model.base.Lbs
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint
import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.LazyPagingItems
import com.seltevo.youni.common.AppBar
import com.seltevo.youni.common.CustomCenterAlignedTopAppBar
import com.seltevo.youni.common.TopAppBarScrollBehavior
import com.seltevo.youni.common.compose.ContentCardStaggeredGridFlow
import com.seltevo.youni.common.compose.baseGreyColor
import com.seltevo.youni.common.exitUntilCollapsedScrollBehavior
import com.seltevo.youni.common.rememberTopAppBarState
import com.seltevo.youni.core.model.content.Content

/**
 * Acts as both the map's LocationSource and the location client's listener, so a fix flows from
 * the client into onLocationChanged and on to the map's listener kept in mListener;
 * LocationDetailScreen reads and writes the public fields directly.
 */
@AndroidEntryPoint
class LocationDetailActivity: Hilt_LocationDetailActivity(), LocationSource, AMapLocationListener {

    /**
     * Created once inside setContent and shared with LocationDetailScreen, which hosts it in an
     * AndroidView; it is null before the first composition, hence the safe calls in the lifecycle
     * overrides.
     */
    var mapView: MapView? = null
    /**
     * Taken from mapView on the first composition only and used afterwards by initAMap and both
     * camera buttons.
     */
    var aMap: AMap? = null
    /**
     * Latest fix from the location client, stored even when its errorCode is non-zero; while it is
     * null the self-locate button does nothing.
     */
    var aMapLocation: AMapLocation? = null
    /**
     * Placeholder until onCreate replaces it with the Lbs from the intent; initAMap reads it for
     * the marker and first camera, and the screen reads it for the distance and the target button.
     */
    var targetLbs: Lbs = Lbs("","",0.0,0.0)
    /**
     * LocationDetailScreen replaces this on every composition with a setter for its Compose state;
     * until then a fix is only logged here.
     */
    var setAMapLocation: (AMapLocation) -> Unit ={ Log.d("LocationDetailActivity", "emptyUpdate") }

    //定位相关变量
    private var mListener: OnLocationChangedListener? = null
    /**
     * Built in activate and released in deactivate or onDestroy; it stays null when construction
     * fails.
     */
    private var mLocationClient: AMapLocationClient? = null

    /**
     * Insets are opened before super.onCreate so content is drawn edge to edge, and targetLbs is
     * set before setContent so initAMap places the marker at the real target and not at the
     * placeholder.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        WindowCompat.setDecorFitsSystemWindows(this.window, false)
        super.onCreate(savedInstanceState)
        if(intent!=null){
            // Reads the extra written by createLocationDetailActivityIntent under the same key as
            // KEY_LBS_INFO; a missing extra throws here.
            val bundle = intent.getParcelableExtra<Parcelable>("KEY_LBS_INFO")!!
            targetLbs = bundle as Lbs
            Log.d("LocationDetailActivity","targetLbs: $targetLbs")
        }

        setContent {
            StatsBarUtil().StatsBarColor(true)
            val systemUiController = rememberSystemUiController()
            // Transparent system bars with dark icons, so the map and the white title bar show
            // through them.
            systemUiController.setSystemBarsColor(Color.Transparent,true)
            val context = LocalContext.current

            // remember keeps one MapView across recompositions, so the AndroidView, MapLifecycle
            // and the activity overrides all act on the same instance.
            mapView = remember {
                MapView(context, AMapOptions()).apply { id = R.id.map }
            }
            // Passes the bundle saved through onSaveInstanceState so the map can restore its own
            // state.
            mapView!!.onCreate(savedInstanceState)
            // The null check limits marker, style and camera setup to the first run of this block.
            if(aMap == null){
                aMap = mapView!!.map
                initAMap()
            }

            // Binds the MapView to the lifecycle and low-memory callbacks for as long as this
            // composition lives.
            MapLifecycle(mapView!!)
            LabelDetailTheme {
                Surface() {
                    LocationDetailScreen(
                        onFinish = {this.finish()},
                        mapView = mapView!!,
                        modifier = Modifier
                            .statusBarsPadding()
                            .navigationBarsPadding())
                }
            }
        }
    }

    /**
     * Lets the map add its own state to the bundle that setContent later hands back to
     * mapView.onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    /**
     * Releases the map and, if activate left a client alive, the location client as well.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
        if(mLocationClient!=null) mLocationClient!!.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }
    /**
     * Needs targetLbs set and aMap non-null; it registers this activity as the location source
     * before turning on the location layer, which is the step that leads the map to call activate.
     */
    private  fun initAMap(){
        val markerOptions = MarkerOptions().apply {
            // 定位点的位置
            position(LatLng(targetLbs.latitude, targetLbs.longitude))
            // The marker bitmap is decoded from resources and scaled to 90 by 115 pixels without
            // filtering.
            icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, R.mipmap.amap_target_location), 90, 115, false)))
            // 标记是否可拖拽
            draggable(false)
        }
        // The returned marker is only logged, not stored.
        val targetMarker = aMap!!.addMarker(markerOptions)
        Log.d("LocationDetailActivity", "markerOptions: $markerOptions, targetMarker: $targetMarker, targetLbs: $targetLbs")
        // 开启定位
        aMap!!.setLocationSource(this)// 设置定位监听(对应源码void activate方法)

        val style = MyLocationStyle().apply {
            // 连续定位、蓝点不会移动到地图中心点，定位点依照设备方向旋转，并且蓝点会跟随设备移动。
            myLocationType(5)
            // 设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒
            interval(2000)
            // 设置定位蓝点的Style
            strokeColor(android.graphics.Color.argb(0, 0, 0, 0))
            // Both colors have zero alpha, so neither the accuracy circle nor its outline is
            // drawn.
            radiusFillColor(android.graphics.Color.argb(0, 0, 0, 0))
            // The own-position icon is scaled to 160 by 160 pixels.
            myLocationIcon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, R.mipmap.amap_self_location), 160, 160, false)))
            showMyLocation(true)
        }
        aMap!!.isMyLocationEnabled = true // 设置为true表示显示定位层并可触发定位
        aMap!!.myLocationStyle = style // 设置定位蓝点的Style
        // The screen's own self-locate button takes the place of the built-in one.
        aMap!!.uiSettings.isMyLocationButtonEnabled = false // 设置默认定位按钮是否显示
        aMap!!.uiSettings.isZoomControlsEnabled = false

        // Centred on the target at zoom 15.5 with no tilt or bearing; moveCamera jumps without
        // animation, so the map opens already on the marker.
        val targetPostion = CameraUpdateFactory.newCameraPosition(
            CameraPosition(
                LatLng(targetLbs.latitude, targetLbs.longitude),
                15.5f,
                0f,
                0f
            )
        )
        aMap!!.moveCamera(targetPostion)
    }

    /**
     * The map passes in the listener that draws the own-position dot; keeping it in mListener lets
     * onLocationChanged feed it.
     */
    override fun activate(locationListener: OnLocationChangedListener?) {
        mListener  = locationListener
        try{
            // If the constructor throws, the trace is printed and mLocationClient keeps its
            // earlier value, null on the first call, so the setup below is skipped.
            mLocationClient = AMapLocationClient(this)
        }catch (e: Exception){
            e.printStackTrace()
        }
        if(mLocationClient != null){
            mLocationClient!!.setLocationListener(this)
            // 初始化定位参数
            val mLocationOption = AMapLocationClientOption()
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            // The options ask for a single high-accuracy fix, not continuous updates.
            mLocationOption.setOnceLocation(true)
            mLocationOption.setOnceLocationLatest(true)
            mLocationClient!!.setLocationOption(mLocationOption)
            mLocationClient!!.startLocation()
            Log.d("LocationDetailActiivty", "location start")
        }
    }

    /**
     * Stops and destroys the client, then nulls it, so onDestroy won't destroy it again and a
     * later activate builds a new one.
     */
    override fun deactivate() {
        mListener = null
        if (mLocationClient != null) {
            mLocationClient!!.stopLocation()
            mLocationClient!!.onDestroy()
        }
        mLocationClient = null
    }

    /**
     * Only fixes with errorCode 0 reach the map listener and Compose; every fix, good or failed,
     * is stored in aMapLocation and logged.
     */
    override fun onLocationChanged(location: AMapLocation) {
        aMapLocation = location
        if (mListener != null && location.errorCode == 0) {
            mListener!!.onLocationChanged(aMapLocation)
            // Writes the fix into Compose state, which recomposes the sheet so it shows the
            // distance.
            setAMapLocation(aMapLocation!!)
        }
        Log.d("LocationDetailActivity",
            "location update: $aMapLocation")
        if (aMapLocation !!.errorCode!= 0) {
            val errText = "location Error, ErrCode:" + aMapLocation!!.errorCode + ", errInfo:" + aMapLocation!!.errorInfo
            Log.e("LocationDetailActivity", errText)
        }
    }
}

/**
 * Intent extra key for the target Lbs.
 */
const val KEY_LBS_INFO = "KEY_LBS_INFO"

fun launchLocationDetailActivity(
    context: Context,
    lbs: Lbs
) {
    context.startActivity(
        createLocationDetailActivityIntent(
            context = context,
            lbs = lbs
        )
    )
}

/**
 * Stores lbs under KEY_LBS_INFO; onCreate reads it back as a Parcelable and casts it to Lbs.
 */
fun createLocationDetailActivityIntent(context: Context, lbs: Lbs): Intent {
    return Intent(context, LocationDetailActivity::class.java).also {
        it.putExtra(KEY_LBS_INFO, lbs)
    }
}

/**
 * Must be composed inside LocationDetailActivity, because it casts LocalContext to that class and
 * uses its fields. The Scaffold only reserves space. The Box drawn after it places the map,
 * buttons, sheet and title bar on top, all shifted up by however far the list has collapsed the
 * inner top bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LocationDetailScreen(
    onFinish: () -> Unit,
    mapView: MapView,
    modifier: Modifier = Modifier,
    model: LocationDetailViewModel = viewModel(),
) {
    val context = LocalContext.current
    val activity = (context as LocationDetailActivity)
    val aMapLocationUpdateState = remember {
        mutableStateOf<AMapLocation?>(null)
    }
    // Keyed on the state, the lambda stays the same object across recompositions; handing it to
    // the activity routes each good fix from onLocationChanged into aMapLocationUpdateState.
    val aMapLocationSetState: (AMapLocation) -> Unit = remember(aMapLocationUpdateState) {
        { newState: AMapLocation ->
            aMapLocationUpdateState.value = newState
            Log.d("LocationDetailActivity", "compose update ${aMapLocationUpdateState.value}")
        }
    }
    activity.setAMapLocation = aMapLocationSetState


    val locationDetailContentListData = model.locationDetailContentListData.collectAsLazyPagingItems()

    // Top status-bar inset in dp; for example, 24dp makes appBarHeight 66dp.
    val statusBarHeight = WindowInsets.statusBars.only(WindowInsetsSides.Top).asPaddingValues().calculateTopPadding()
    val appBarHeight = 42.dp + statusBarHeight

    val bodyTopPadding = 50.dp
    val topBarHeight = appBarHeight + bodyTopPadding
    val mapHeight = (LocalConfiguration.current.screenHeightDp * 0.55).dp
    // Worked sizes for an 800dp-tall screen with a 24dp status bar: topBarHeight is 116dp,
    // mapHeight 440dp and mapOverlapHeight 324dp, so the two stacked top bars add up to the map
    // height and the list begins at the map's lower edge.
    val mapOverlapHeight = mapHeight - topBarHeight

    // Converted to pixels, the unit heightOffset uses; at density 3, 324dp becomes 972px.
    val appBarMaxHeight = with(LocalDensity.current) {
        mapOverlapHeight.toPx()
    }

    val clipAppBarState = rememberTopAppBarState()

    val density = LocalDensity.current
    // heightOffset is zero or negative as the bar collapses, so negating it gives how far, in dp,
    // the map block slides up.
    val appBarPaddingTop = (with(density) {
        clipAppBarState.heightOffset.toDp()
    }) * -1

    // Collapse fraction from 0 to 1: a heightOffset of -486px against 972px gives 0.5, which makes
    // the title bar half-opaque white and is also passed to AppBar.
    val appBarOffsetFraction = clipAppBarState.heightOffset / appBarMaxHeight * -1

    val scrollBehavior = exitUntilCollapsedScrollBehavior(clipAppBarState)

    // The outer top bar is an empty transparent box and the inner one is the collapsible gap, so
    // the list sits below both while the map drawn afterwards covers them.
    Scaffold(
        topBar = {
            Column(modifier = Modifier) {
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

    // Drawn after the Scaffold, so it sits on top of it; with heightOffset at -486px and density
    // 3, the offset lifts the whole block by 162dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(mapHeight)
            .offset(y = -appBarPaddingTop)
    ) {
        // The factory returns the activity's existing MapView instead of making one, and the
        // modifier from the activity adds the status and navigation bar padding to it.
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
            // Remembered interaction sources with indication = null let the images take taps
            // without a ripple.
            val selfLocateInteractionSource = remember {
                MutableInteractionSource()
            }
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
                                // Moves to the last stored fix and keeps the current zoom, tilt
                                // and bearing.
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
            // Pushes the target button to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            val targetLocateInteractionSource = remember {
                MutableInteractionSource()
            }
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
                                // Works like the self-locate button but centres on targetLbs,
                                // which is non-null, so only aMap is checked.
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
                LocationDetailSheetContent()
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
                // The title column takes three quarters of the screen width minus its start
                // padding; a 360dp screen gives 254dp, leaving the rest for the distance.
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
                // The distance appears only after the first error-free fix has reached Compose
                // state.
                if (aMapLocationUpdateState.value != null) {
                    var distance = activity.targetLbs.getDistance(
                        lat1 = aMapLocationUpdateState.value!!.latitude,
                        lng1 = aMapLocationUpdateState.value!!.longitude
                    )
                    // Cuts off to two decimals rather than rounding: 12.3456 becomes 12.34.
                    distance = (distance * 100).toInt() / 100.0
                    // Values from 10 up to 100 are cut to one decimal, so 12.34 shows as 12.3km;
                    // values below 10 keep two decimals, and values of 100 or more repeat the
                    // two-decimal cut.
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
            // Keeps the AppBar below the status bar while the white background still fills in
            // behind it.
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

/**
 * Transparent bar as tall as the map part below the fixed top bar; the list's scroll collapses it,
 * which slides the map up with the list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LocationDetailTopBar(clipScrollBehavior: TopAppBarScrollBehavior, clipAppBarHeight: Dp) {
    CustomCenterAlignedTopAppBar(
        title = {},
        modifier = Modifier.fillMaxWidth(),
        scrollBehavior = clipScrollBehavior,
        expandedHeight = clipAppBarHeight,
    )
}

/**
 * The posts near the location, refreshable by a pull only while the map is fully shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LocationDetailBody(
    notifyOnScroll: TopAppBarState,
    model: LocationDetailViewModel,
    locationDetailContentListData: LazyPagingItems<Content>
) {
    ContentCardStaggeredGridFlow(
        viewModel = model,
        lazyPagingItems = locationDetailContentListData,
        contentDataSource = model.contentDataSource,
        usingSwipeRefresh = notifyOnScroll.heightOffset == 0f
    )
}

/**
 * Body of the bottom sheet; its texts are drawn above it by LocationDetailScreen.
 */
@Composable
fun LocationDetailSheetContent() {
    LocationDetailActivityComposableSingletons.emptySheetContent()
}

/**
 * Adds a lifecycle observer and component callbacks on entering composition and removes both on
 * leaving, or when context, lifecycle or view change. Because the activity overrides also call
 * onResume, onPause and onDestroy on the map, those events reach it from both places.
 */
@Composable
internal fun MapLifecycle(view: MapView) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle

    DisposableEffect(context, lifecycle, view) {
        val mapLifecycleObserver = getLifecycleObserver(view)

        val callbacks = getComponentCallbacks(view)
        // A newly added observer is walked through the events up to the current state, so
        // ON_CREATE still arrives even though the activity is already created.
        lifecycle.addObserver(mapLifecycleObserver)
        context.registerComponentCallbacks(callbacks)

        onDispose {
            lifecycle.removeObserver(mapLifecycleObserver)
            context.unregisterComponentCallbacks(callbacks)
        }
    }
}

/**
 * Forwards only low-memory events; configuration changes are ignored.
 */
private fun getComponentCallbacks(mapView: MapView) =
    object : ComponentCallbacks {
        override fun onConfigurationChanged(config: Configuration) {
        }

        override fun onLowMemory() {
            mapView.onLowMemory()
        }
    }

private fun getLifecycleObserver(mapView: MapView): LifecycleEventObserver =
    LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE ->
                if (mapView.childCount == 0) {
                    mapView.onCreate(Bundle())
                }
            Lifecycle.Event.ON_RESUME -> mapView.onResume()
            Lifecycle.Event.ON_PAUSE -> mapView.onPause()
            Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
            else -> {}
        }
    }
