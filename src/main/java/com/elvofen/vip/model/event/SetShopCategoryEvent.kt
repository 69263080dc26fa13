/*
 * Pairs a category name with its id, both required, non-null and reassignable afterwards.
 */
package com.elvofen.vip.model.event

class SetShopCategoryEvent(
    //        分类名
    var category: String,
    //        分类id
    var categoryId: String
)
