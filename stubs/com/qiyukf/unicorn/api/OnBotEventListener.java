// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served): the chat host is not rebuilt here.
package com.qiyukf.unicorn.api;

import android.content.Context;

public abstract class OnBotEventListener {
    public boolean onUrlClick(Context context, String url) {
        return false;
    }
}
