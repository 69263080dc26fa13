/*
 * Delete-click callback receiving one CommitOrderSecondBean good.
 */
package com.elvofen.vip.view

import com.elvofen.vip.model.CommitOrderSecondBean

interface OrderCommitClikView {
    fun clikDelet(item: CommitOrderSecondBean.Goodlist)
}
