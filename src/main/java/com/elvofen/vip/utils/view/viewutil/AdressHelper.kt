package com.elvofen.vip.utils.view.viewutil

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.google.gson.Gson
import com.elvofen.vip.R
import com.elvofen.vip.model.AreaDataEntity
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.lzy.imagepicker.ImagePicker
import kankan.wheel.widget.OnWheelChangedListener
import kankan.wheel.widget.WheelView
import kankan.wheel.widget.adapters.ArrayWheelAdapter

/**
 * 省市区三级联动: the area picker (three wheels in a popup at the bottom) of the address screens,
 * the chosen province, city and district (names and ids), and the checks and request bodies of
 * saving an address.
 */
class AdressHelper {

    private var mActivity: Activity? = null
    private var mAreaEt: TextView? = null
    private var mAreaPicker: PopupWindow? = null
    private var mViewProvince: WheelView? = null
    private var mViewCity: WheelView? = null
    private var mViewDistrict: WheelView? = null

    private var provinces: List<AreaDataEntity.Area> = ArrayList()
    private var mProDatas: Array<String> = arrayOf()
    private var proPosition = 0
    private var cityPosition = 0
    private var disPosition = 0
    private var mDistrictPosition = 0

    private var proviceId = ""
    private var cityId = ""
    private var districId = ""
    private var mCurrentProviceName = ""
    private var mCurrentCityName = ""
    private var mCurrentDistrictName = ""

    /**
     * Binds the helper to the screen: the wheels report their changes to listener (which calls
     * back setNew...Position and update...), the chosen area is written into areaEt.
     */
    fun setAdress(activity: Activity, listener: OnWheelChangedListener, areaEt: TextView) {
        mActivity = activity
        mAreaEt = areaEt
        val view = LayoutInflater.from(activity).inflate(R.layout.popu_address_wheel, null)
        mViewProvince = view.findViewById(R.id.id_province)
        mViewCity = view.findViewById(R.id.id_city)
        mViewDistrict = view.findViewById(R.id.id_district)
        mViewProvince!!.addChangingListener(listener)
        mViewCity!!.addChangingListener(listener)
        mViewDistrict!!.addChangingListener(listener)
        val picker = PopupWindow()
        picker.contentView = view
        picker.width = LinearLayout.LayoutParams.MATCH_PARENT
        picker.height = LinearLayout.LayoutParams.WRAP_CONTENT
        picker.isFocusable = true
        picker.setBackgroundDrawable(BitmapDrawable())
        view.findViewById<View>(R.id.tv_no).setOnClickListener { picker.dismiss() }
        view.findViewById<View>(R.id.tv_over).setOnClickListener {
            setCurrentArea()
            picker.dismiss()
        }
        mAreaPicker = picker
    }

    /** Takes the names and ids under the wheels, and shows them as "province  city  district". */
    private fun setCurrentArea() {
        val province = provinces.getOrNull(proPosition) ?: return
        mCurrentProviceName = province.name
        proviceId = province.id
        val city = province.child?.getOrNull(cityPosition)
        mCurrentCityName = city?.name ?: ""
        cityId = city?.id ?: ""
        val district = city?.child?.getOrNull(mDistrictPosition)
        mCurrentDistrictName = district?.name ?: ""
        districId = district?.id ?: ""
        mAreaEt?.text = "$mCurrentProviceName  $mCurrentCityName  $mCurrentDistrictName"
    }

    /** The provinces, each with its cities and their districts. */
    fun initProvinceDatas(list: List<AreaDataEntity.Area>?) {
        provinces = list ?: ArrayList()
        mProDatas = provinces.map { it.name }.toTypedArray()
        proPosition = 0
        cityPosition = 0
        disPosition = 0
        mDistrictPosition = 0
    }

    /** Fills the city wheel from the province under the province wheel. */
    fun updateCities(context: Context) {
        val cities = provinces.getOrNull(proPosition)?.child ?: ArrayList()
        cityPosition = 0
        mViewCity?.viewAdapter = ArrayWheelAdapter<String>(context, cities.map { it.name }.toTypedArray(), 15, 15)
        mViewCity?.currentItem = 0
        updateAreas(context)
    }

    /** Fills the district wheel from the city under the city wheel. */
    fun updateAreas(context: Context) {
        val districts = provinces.getOrNull(proPosition)?.child?.getOrNull(cityPosition)?.child ?: ArrayList()
        mViewDistrict?.viewAdapter = ArrayWheelAdapter<String>(context, districts.map { it.name }.toTypedArray(), 15, 15)
        mViewDistrict?.currentItem = 0
    }

    fun setNewProPosition(position: Int) {
        proPosition = position
    }

    fun setNewCityPosition(position: Int) {
        cityPosition = position
    }

    fun setNewDisPosition(position: Int) {
        disPosition = position
    }

    fun setMDistrictPosition(position: Int) {
        mDistrictPosition = position
    }

    /** Shows the picker at the bottom of the screen; ivAll is selected while it is open. */
    fun showTimePicker(v: View, picker: PopupWindow, activity: Activity, ivAll: View) {
        ivAll.isSelected = true
        picker.setOnDismissListener { ivAll.isSelected = false }
        picker.showAtLocation(v, Gravity.BOTTOM, 0, 0)
    }

    /** A square, single picture picker (the address picture). */
    fun getImagePickerSquare(): ImagePicker {
        val imagePicker = ImagePicker.getInstance()
        imagePicker.selectLimit = 1
        return imagePicker
    }

    /**
     * The address to save, as JSON; null (after saying what is missing) when the name, phone,
     * area or address is empty.
     */
    fun jsonEditString(uid: String, flag: Int, activity: Activity, addressId: String?, name: String, phone: String,
                       area: String, proviceId: String, cityId: String, districId: String, address: String,
                       isDefault: Boolean): String? {
        if (!checkAddress(activity, name, phone, address)) return null
        if (TextUtils.isEmpty(area.trim())) {
            ToastCommonUtils.showCommonToast(activity, "请选择所在地区")
            return null
        }
        val map = LinkedHashMap<String, String>()
        map["user_id"] = uid
        map["flag"] = flag.toString()
        map["address_id"] = addressId ?: ""
        map["consignee"] = name
        map["mobile"] = phone
        map["province"] = proviceId
        map["city"] = cityId
        map["district"] = districId
        map["address"] = address
        map["is_default"] = if (isDefault) "1" else "0"
        return Gson().toJson(map)
    }

    /** The supplier's return address to save; null (after saying what is missing) when incomplete. */
    fun mapReturnAddress(activity: Activity, name: String, tel: String, address: String, explainText: String,
                         isSet: Boolean): HashMap<String, String>? {
        if (!checkAddress(activity, name, tel, address)) return null
        val map = HashMap<String, String>()
        map["name"] = name
        map["tel"] = tel
        map["address"] = address
        map["explain_text"] = explainText
        map["is_set"] = if (isSet) "1" else "0"
        return map
    }

    private fun checkAddress(activity: Activity, name: String, phone: String, address: String): Boolean {
        if (TextUtils.isEmpty(name.trim())) {
            ToastCommonUtils.showCommonToast(activity, "请填写收货人")
            return false
        }
        if (TextUtils.isEmpty(phone.trim())) {
            ToastCommonUtils.showCommonToast(activity, "请填写手机号码")
            return false
        }
        if (TextUtils.isEmpty(address.trim())) {
            ToastCommonUtils.showCommonToast(activity, "请填写详细地址")
            return false
        }
        return true
    }

    fun getMAreaPicker(): PopupWindow? = mAreaPicker
    fun getMViewProvince(): WheelView? = mViewProvince
    fun getMViewCity(): WheelView? = mViewCity
    fun getMViewDistrict(): WheelView? = mViewDistrict
    fun getMProDatas(): Array<String> = mProDatas

    fun getProviceId(): String = proviceId
    fun setProviceId(id: String?) {
        proviceId = id ?: ""
    }

    fun getCityId(): String = cityId
    fun setCityId(id: String?) {
        cityId = id ?: ""
    }

    fun getDistricId(): String = districId
    fun setDistricId(id: String?) {
        districId = id ?: ""
    }

    fun getMCurrentProviceName(): String = mCurrentProviceName
    fun setMCurrentProviceName(name: String?) {
        mCurrentProviceName = name ?: ""
    }

    fun getMCurrentCityName(): String = mCurrentCityName
    fun setMCurrentCityName(name: String?) {
        mCurrentCityName = name ?: ""
    }

    fun getMCurrentDistrictName(): String = mCurrentDistrictName
    fun setMCurrentDistrictName(name: String?) {
        mCurrentDistrictName = name ?: ""
    }
}
