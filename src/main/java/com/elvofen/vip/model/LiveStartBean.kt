/*
 * Declares LiveStartBean as an empty class with no fields or methods.
 */
package com.elvofen.vip.model

class LiveStartBean
