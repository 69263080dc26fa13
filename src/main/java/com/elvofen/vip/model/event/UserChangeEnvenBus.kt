/*
 * Wraps one UserEnum value that must be given at construction and can be reassigned.
 */
package com.elvofen.vip.model.event

class UserChangeEnvenBus(
    var type: UserEnum
)
