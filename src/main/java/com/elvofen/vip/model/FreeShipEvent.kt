package com.elvofen.vip.model

/**
 * Posted when a free-shipping template has been saved, so the list reloads.
 */
class FreeShipEvent
