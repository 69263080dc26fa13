package com.elvofen.vip.utils.view.loadmore

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.elvofen.vip.R

/**
 * The app's load-more row: loading, failed and no-more parts of view_load_more.
 */
class CustomLoadMoreView : LoadMoreView() {

    override fun getLayoutId(): Int = R.layout.view_load_more

    override fun getLoadingViewId(): Int = R.id.load_more_loading_view

    override fun getLoadFailViewId(): Int = R.id.load_more_load_fail_view

    override fun getLoadEndViewId(): Int = R.id.load_more_load_end_view
}
