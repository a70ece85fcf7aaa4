package com.seltevo.youni.activities.locationDetail

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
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

@AndroidEntryPoint
class LocationDetailActivity: AppCompatActivity(), LocationSource, AMapLocationListener {

    var mapView: MapView? = null
    var aMap: AMap? = null
    var aMapLocation: AMapLocation? = null
    var targetLbs: Lbs = Lbs("","",0.0,0.0)
    /**
     * Default only logs. Replace it to receive fixes; it is called only for fixes with errorCode 0
     * while the map's listener is active.
     */
    var setAMapLocation: (AMapLocation) -> Unit ={ Log.d("LocationDetailActivity", "emptyUpdate") }

    //定位相关变量
    private var mListener: OnLocationChangedListener? = null
    private var mLocationClient: AMapLocationClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the window draws edge to edge; the screen then pads itself
        // with statusBarsPadding and navigationBarsPadding.
        WindowCompat.setDecorFitsSystemWindows(this.window, false)
        super.onCreate(savedInstanceState)
        if(intent!=null){
            // The caller must put an Lbs under KEY_LBS_INFO; a missing extra throws here, and any
            // other Parcelable type fails the cast below.
            val bundle = intent.getParcelableExtra<Parcelable>("KEY_LBS_INFO")!!
            targetLbs = bundle as Lbs
            Log.d("LocationDetailActivity","targetLbs: $targetLbs")
        }

        setContent {
            StatsBarUtil().StatsBarColor(true)
            val systemUiController = rememberSystemUiController()
            systemUiController.setSystemBarsColor(Color.Transparent,true)
            val context = LocalContext.current

            mapView = remember {
                MapView(context, AMapOptions()).apply { id = R.id.map }
            }
            mapView!!.onCreate(savedInstanceState)
            // aMap stays set after the first composition, so the marker, location style and camera
            // are set up once and not repeated on recomposition.
            if(aMap == null){
                aMap = mapView!!.map
                initAMap()
            }

            MapLifecycle(mapView!!)
            LabelDetailTheme {
                Surface() {
                    LocationDetailScreen(
                        navigateToBack = {this.finish()},
                        mapView = mapView!!,
                        modifier = Modifier
                            .statusBarsPadding()
                            .navigationBarsPadding())
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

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
    private  fun initAMap(){
        val markerOptions = MarkerOptions().apply {
            // 定位点的位置
            position(LatLng(targetLbs.latitude, targetLbs.longitude))
            // Sizes are raw pixels (90 by 115), so the icon's on-screen size changes with screen
            // density.
            icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, R.mipmap.amap_target_location), 90, 115, false)))
            // 标记是否可拖拽
            draggable(false)
        }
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
            radiusFillColor(android.graphics.Color.argb(0, 0, 0, 0))
            myLocationIcon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, R.mipmap.amap_self_location), 160, 160, false)))
            showMyLocation(true)
        }
        // Enabling the location layer is what makes the map call activate.
        aMap!!.isMyLocationEnabled = true // 设置为true表示显示定位层并可触发定位
        aMap!!.myLocationStyle = style // 设置定位蓝点的Style
        aMap!!.uiSettings.isMyLocationButtonEnabled = false // 设置默认定位按钮是否显示
        aMap!!.uiSettings.isZoomControlsEnabled = false

        // Centers on the target at zoom 15.5 with no tilt and bearing 0.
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
     * Builds a new client on each activation. If construction throws, the client stays null and no
     * fix is requested.
     */
    override fun activate(locationListener: OnLocationChangedListener?) {
        mListener  = locationListener
        try{
            mLocationClient = AMapLocationClient(this)
        }catch (e: Exception){
            e.printStackTrace()
        }
        if(mLocationClient != null){
            mLocationClient!!.setLocationListener(this)
            // 初始化定位参数
            val mLocationOption = AMapLocationClientOption()
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            // Asks for a single fix, so the 2000 ms interval in the style does not drive this
            // client.
            mLocationOption.setOnceLocation(true)
            mLocationOption.setOnceLocationLatest(true)
            mLocationClient!!.setLocationOption(mLocationOption)
            mLocationClient!!.startLocation()
            Log.d("LocationDetailActiivty", "location start")
        }
    }

    override fun deactivate() {
        mListener = null
        if (mLocationClient != null) {
            mLocationClient!!.stopLocation()
            mLocationClient!!.onDestroy()
        }
        // Clearing the reference keeps onDestroy from destroying the same client again.
        mLocationClient = null
    }

    override fun onLocationChanged(location: AMapLocation) {
        aMapLocation = location
        // Failed fixes are still stored in aMapLocation, but only successful ones reach the map
        // dot and setAMapLocation.
        if (mListener != null && location.errorCode == 0) {
            mListener!!.onLocationChanged(aMapLocation)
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
