// Stand-in for the Shanyan one-click login SDK (com.chuanglan.shanyan_sdk, not served): one-click login is unavailable here.
// Used only as a field type.
package com.chuanglan.shanyan_sdk.tool;

public class ShanYanUIConfig {
}
