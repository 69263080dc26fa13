package com.elvofen.vip.model

/**
 * The shopping cart's lines as the cart view's callbacks hand them on.
 */
class ShopCartEntity {

    class DataBean {

        class GoodsListBean
    }
}
