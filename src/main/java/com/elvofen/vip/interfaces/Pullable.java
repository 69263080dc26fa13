/*
 * Declares whether a view can currently be pulled down or pulled up.
 */
package com.elvofen.vip.interfaces;

public interface Pullable
{
	boolean canPullDown();

	boolean canPullUp();
}
