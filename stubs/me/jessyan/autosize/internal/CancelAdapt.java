// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served).
// Marker: an activity that implements it keeps the system density.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
