/*
 * Empty class with no state, so its type is the only information it carries.
 */
package com.elvofen.vip.model.event

class DelBankCardEvent {
}
