// Stand-in for XUpdate (com.xuexiang.xupdate, not served): the upgrade host is not rebuilt; only the failure callback types.
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
