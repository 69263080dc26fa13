/*
 * Pairs an integer type code with a string payload; both fields are mutable.
 */
package com.elvofen.vip.ui.im.view

class CustomMessageBean(var type:Int,var  data:String)
