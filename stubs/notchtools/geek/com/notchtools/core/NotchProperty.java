// Stand-in for NotchTools (notchtools.geek.com.notchtools, not served): screens here have no notch.
package notchtools.geek.com.notchtools.core;

public class NotchProperty {
    private int marginTop;

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }
}
