package com.elvofen.vip.model

/**
 * Posted when a fare template has been saved, so the list reloads.
 */
class GoodsFareEvent
