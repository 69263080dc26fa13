/*
 * Mutable property reference bound to one StoreShopFragment's mApiNewPresenter. get and set act on
 * the live field, and set throws when given null or anything other than an APINewPresenter.
 */
package com.elvofen.vip.ui.home

import com.elvofen.vip.presenter.APINewPresenter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class StoreShopApiPresenterProperty(fragment: StoreShopFragment) : MutablePropertyReference0(fragment) {

  override val name get() = "mApiNewPresenter"

  override fun getSignature() = "getMApiNewPresenter()Lcom/elvofen/vip/presenter/APINewPresenter;"

  /**
   * The owner is the fragment's class, because the property is declared there.
   */
  override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(StoreShopFragment::class.java)

  override fun get() = (receiver as StoreShopFragment).mApiNewPresenter

  override fun set(value: Any?) { (receiver as StoreShopFragment).mApiNewPresenter = value as APINewPresenter }
}
