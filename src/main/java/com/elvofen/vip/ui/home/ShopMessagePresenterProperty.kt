/*
 * Mutable property reference bound to one StoreShopFragment that exposes its shopMessagePresenter
 * by name, getter signature and owner class. get reads the fragment's current value on each call,
 * and set casts its argument, so null or a value that is not a ShopMessagePresenter throws.
 */
package com.elvofen.vip.ui.home

import com.elvofen.vip.presenter.ShopMessagePresenter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ShopMessagePresenterProperty(fragment: StoreShopFragment) : MutablePropertyReference0(fragment) {

  override val name get() = "shopMessagePresenter"

  override fun getSignature() = "getShopMessagePresenter()Lcom/elvofen/vip/presenter/ShopMessagePresenter;"

  override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(StoreShopFragment::class.java)

  override fun get() = (receiver as StoreShopFragment).shopMessagePresenter

  override fun set(value: Any?) { (receiver as StoreShopFragment).shopMessagePresenter = value as ShopMessagePresenter }
}
