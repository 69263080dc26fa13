// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served): the chat host is not rebuilt here.
// The app's own loader implements it; nothing here asks it for images.
package com.qiyukf.unicorn.api;

public interface UnicornImageLoader {
}
