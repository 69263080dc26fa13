// Stand-in for NotchTools (notchtools.geek.com.notchtools, not served): screens here have no notch.
package notchtools.geek.com.notchtools.core;

public interface OnNotchCallBack {
    void onNotchPropertyCallback(NotchProperty notchProperty);
}
