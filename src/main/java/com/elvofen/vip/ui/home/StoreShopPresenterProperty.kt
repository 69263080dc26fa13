/*
 * Mutable property reference bound to one StoreShopFragment's storeShopPresenter, naming the
 * property and its getter signature.
 */
package com.elvofen.vip.ui.home

import com.elvofen.vip.presenter.StoreShopPresenter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class StoreShopPresenterProperty(fragment: StoreShopFragment) : MutablePropertyReference0(fragment) {

  override val name get() = "storeShopPresenter"

  override fun getSignature() = "getStoreShopPresenter()Lcom/elvofen/vip/presenter/StoreShopPresenter;"

  override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(StoreShopFragment::class.java)

  override fun get() = (receiver as StoreShopFragment).storeShopPresenter

  /**
   * The cast makes set throw for null or for any value that is not a StoreShopPresenter, and the
   * fragment's field stays unchanged.
   */
  override fun set(value: Any?) { (receiver as StoreShopFragment).storeShopPresenter = value as StoreShopPresenter }
}
