package com.elvofen.vip.ui.home

import com.elvofen.vip.presenter.APINewPresenter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Mutable reference bound to one fragment's mPresenter. get and set act on that live field, and
 * set throws on null or another type.
 */
internal class HomeBuyPresenterProperty(fragment: HomeBuyFragment) : MutablePropertyReference0(fragment) {

  override val name get() = "mPresenter"

  /**
   * Must match the JVM getter of mPresenter. Renaming the property or changing its type means
   * updating this and getName together.
   */
  override fun getSignature() = "getMPresenter()Lcom/elvofen/vip/presenter/APINewPresenter;"

  override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(HomeBuyFragment::class.java)

  override fun get() = (receiver as HomeBuyFragment).mPresenter

  override fun set(value: Any?) { (receiver as HomeBuyFragment).mPresenter = value as APINewPresenter }
}
