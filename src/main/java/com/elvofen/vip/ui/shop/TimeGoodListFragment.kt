/*
 * Shows a refreshable list of timed goods for the category id stored in the fragment's arguments,
 * and lets the user open a good's detail, share it, or put it on or take it off a shelf. initView
 * creates both presenters and the adapter, sets up the listeners and starts the first load.
 * Replies come back through onMsgResult and onFail, split by request code: Int_ONE for the list
 * and Int_TWO for shelf changes. Each shelf tap adds the tapped good to pendingShelf, and each
 * Int_TWO reply or failure removes the oldest entry, so replies are matched to taps first in,
 * first out. The lateinit fields are set only in initView, so it must run before any refresh or
 * reply arrives.
 */
package com.elvofen.vip.ui.shop

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.ShopHomeTimeGoodsAdapter
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.ReturnBean
import com.elvofen.vip.model.ShouyeRobNewBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.presenter.APIOldPresenter
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.ShareInfoHelper
import com.elvofen.vip.view.IReturnHttpListener
import java.util.HashMap

class TimeGoodListFragment : BaseLazyFragment(), IReturnHttpListener{
    /**
     * Created in initView. List replies replace its data, and shelf replies call
     * notifyDataSetChanged on it.
     */
    private lateinit var bottomTimeGoodsAdapter : ShopHomeTimeGoodsAdapter
    /**
     * Row index of the last shelf tap. The item Int_TWO reply uses the goods queued in
     * pendingShelf, in the order the requests were sent.
     */
    var changeOnshelf = INT_LOSS_ONE
    /**
     * First-in, first-out queue of goods whose shelf request is still in flight. A good is added
     * only when its is_onshelf is non-empty.
     */
    private val pendingShelf = mutableListOf<ShouyeRobNewBean.Good>()
    lateinit var mPresenter: APINewPresenter
    lateinit var oldPresenter: APIOldPresenter
    /**
     * Reassigned on every share tap, so only the most recent helper is kept.
     */
    lateinit var shareHelper: ShareInfoHelper

    companion object : ConstantStringValue {
        /**
         * Stores id under STR_ID. getGoodList reads it back with arguments!!, so a fragment
         * created without this factory fails on its first load.
         */
        fun instance(
                id : String
        ): TimeGoodListFragment {
            val fragment = TimeGoodListFragment()
            val args = Bundle()
            args.putString(STR_ID, id)
            fragment.arguments = args
            return fragment
        }
    }
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_time_good_list
    }

    override fun initData() {

    }

    override fun initView() {
        mPresenter = APINewPresenter(this@TimeGoodListFragment, activity!!)
        oldPresenter = APIOldPresenter(this@TimeGoodListFragment, activity!!)
        // Only mPresenter has toast set to false; oldPresenter keeps its default.
        mPresenter.toast = false
        bottomTimeGoodsAdapter = ShopHomeTimeGoodsAdapter()
        view!!.findViewById<RecyclerView>(R.id.list_good).layoutManager = LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.list_good).adapter = bottomTimeGoodsAdapter
        // This first load runs before the listeners below are attached, and its reply arrives
        // through onMsgResult with Int_ONE.
        getGoodList()
        bottomTimeGoodsAdapter.setOnItemChildClickListener{ adapter, view, position ->
            val good = adapter.getItem(position)as ShouyeRobNewBean.Good
            val map = HashMap<String,String>()
            map[STR_GOODS_ID] = good.id
            when(view.id){
                R.id.tv_share_buy ->{
                    // An empty split_money is passed as "0.0" so the helper gets a number string.
                    // Otherwise the value is force-unwrapped.
                    if(strUtils.isEmpty(good.split_money)){
                        shareHelper = ShareInfoHelper(activity!!, view, good.id, "0.0", true,
                                null, null)
                    } else {
                        shareHelper = ShareInfoHelper(activity!!, view, good.id, good.split_money!!, true,
                                null, null)
                    }
                    shareHelper.setShare()                }
                R.id.img_good_up ->{
                    // Remember the row, then put the goods on or take them off the shelf
                    changeOnshelf = position
                    // When is_onshelf is empty, no request is sent and nothing is queued, but
                    // changeOnshelf still takes the new position.
                    if(!strUtils.isEmpty(good.is_onshelf)){
                        pendingShelf.add(good)
                        // A value equal to Int_ZREO as a string calls the pickup URL; any other
                        // non-empty value calls the drop URL.
                        if(good.is_onshelf==Int_ZREO.toString()){
                            oldPresenter.doHttp(activity!!, UrlUtil.STR_VUSER_MAN_VSHOP_PICKUPSHOPITEM, map,Int_TWO)
                        } else {
                            oldPresenter.doHttp(activity!!, UrlUtil.STR_VUSER_MAN_VSHOP_QUICKDROPSHOPGOODS,map,Int_TWO)
                        }
                    }
                }
            }
        }
        // A tap on the row opens the detail screen with only the goods id. Taps on the share and
        // shelf buttons go to the child listener above.
        bottomTimeGoodsAdapter.setOnItemClickListener{ adapter, view, position ->
            val good = adapter.getItem(position)as ShouyeRobNewBean.Good
            val intent = Intent(activity, GoodsDetailInfoActivity::class.java)
            intent.putExtra(STR_GOODS_ID,good.id)
            startActivity(intent)
        }
        view!!.findViewById<SwipeRefreshLayout>(R.id.refresh).setColorSchemeResources(R.color.swiperefesh_color_one,
                R.color.swiperefesh_color_two)
        // Pull-to-refresh reruns the same category request. onMsgResult or onFail stops the
        // spinner.
        view!!.findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener {
            getGoodList()
        }
    }

    override fun onClick(view: View?) {
    }

    private fun getGoodList() {
        // Example: a fragment built with instance("12") sends STR_CAT_ID="12" to the time-list
        // path with request code Int_ONE.
        val id = arguments!!.getString(STR_ID)
        val map = HashMap<String, String>()
        map[STR_CAT_ID] = id
        mPresenter.doHttp(activity!!, "tbb/index/time-list", map, Int_ONE)
    }

    override fun onMsgResult(item: Int, result: String) {
        // The request code tells the replies apart: Int_ONE is the list load and Int_TWO is the
        // shelf change.
        if (Int_ONE == item) {
            setDissProgress()
            // The null check covers a reply that arrives after the fragment's view is gone.
            if(view?.findViewById<SwipeRefreshLayout>(R.id.refresh)!=null){
                view!!.findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = false
            }
            val data = gson.fromJson(result, ShouyeRobNewBean.MainData::class.java)
            // On any other code the old list stays on screen, and only the progress and spinner
            // stop.
            if (data.code == Code_New_OK) {
                bottomTimeGoodsAdapter.setNewData(data.data.goods)
            }
        }else if (Int_TWO == item) {
            // Shelf state changed on the server: flip it locally as well
            val data = gson.fromJson(result, ReturnBean.MainData::class.java)
            // The entry is removed before the status check, so a failed status also uses it up.
            // Example: taps on A then B send two requests; the first reply acts on A and the
            // second on B.
            val good = if (pendingShelf.isEmpty()) null else pendingShelf.removeAt(0)
            if (data.status.succeed == Int_ONE) {
                // Flips the good that was tapped for this request, even if the list has been
                // reloaded since the tap.
                if(good!=null && good.is_onshelf==Int_ZREO.toString()){
                    good.is_onshelf=
                            Int_ONE.toString()
                    ToastCommonUtils.showCommonToast("上架成功")
                } else if(good!=null) {
                    good.is_onshelf=
                            Int_ZREO.toString()
                    ToastCommonUtils.showCommonToast("下架成功")
                }
                // Redraws every row, because the changed good's position in the current list is
                // not looked up.
                bottomTimeGoodsAdapter.notifyDataSetChanged()
            } else {
                // The server's error text is shown and the good's shelf state stays as it was.
                ToastCommonUtils.showCommonToast(activity!!,data.status.error_desc)
            }

        }
    }

    override fun onFail(item: Int, result: String) {
        // A failure stops the refresh spinner and drops a pending shelf tap; no toast is shown and
        // the list stays as it is.
        if (Int_TWO == item && pendingShelf.isNotEmpty()) pendingShelf.removeAt(0)
        if(view?.findViewById<SwipeRefreshLayout>(R.id.refresh)!=null){
            view!!.findViewById<SwipeRefreshLayout>(R.id.refresh)?.isRefreshing = false
        }
    }

    override fun onInvisible() {

    }
}
