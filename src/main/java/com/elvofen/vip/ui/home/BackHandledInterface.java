/*
 * Lets a host be told which BaseLazyFragment is currently selected.
 */
package com.elvofen.vip.ui.home;

import com.elvofen.vip.BaseLazyFragment;

public interface BackHandledInterface {
   void setSelectedFragment(BaseLazyFragment selectedFragment);
}
