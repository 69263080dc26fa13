/*
 * Immutable data class keyed by a class name, so equal names give equal instances.
 */
package com.elvofen.vip.model.event

data class UISingleEvent(val className: String)
