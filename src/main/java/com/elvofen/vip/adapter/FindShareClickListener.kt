/*
 * Handles the share button on a find item. Items with an empty goods_id ignore the click.
 * Otherwise it creates the adapter's ShareInfoHelper, starts sharing and wires FindShareCallback
 * to report back.
 */
package com.elvofen.vip.adapter

import android.text.TextUtils
import android.view.View
import com.elvofen.vip.R
import com.elvofen.vip.model.FindBean
import com.elvofen.vip.utils.view.viewutil.ShareInfoHelper

internal class FindShareClickListener(val adapter: FindAdapter,val item: FindBean.Info,val helper: MyBaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        if(!TextUtils.isEmpty(item.goods.goods_id))
        {
            helper.copeInfo(adapter.mContext, item.content)
            // The helper is stored on the adapter, so each share click replaces the previous one.
            adapter.baseShareHelper =  ShareInfoHelper(adapter.getActivity(), helper.getView(R.id.txt_share_money), item.goods.goods_id,
                    item.goods.split_money.toString(), false, item.img,item.video_url)
            adapter.baseShareHelper!!.setShare()
            adapter.baseShareHelper!!.setReturn(FindShareCallback(this))
        }

    }
}
