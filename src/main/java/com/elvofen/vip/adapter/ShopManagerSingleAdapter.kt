package com.elvofen.vip.adapter

/**
 * Has no constructor, supertype or members of its own.
 */
class ShopManagerSingleAdapter
