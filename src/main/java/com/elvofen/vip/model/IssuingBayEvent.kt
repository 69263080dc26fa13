/*
 * Declares an empty class with no properties, constructor arguments or body.
 */
package com.elvofen.vip.model

class IssuingBayEvent
