/*
 * Declares a class with no fields or methods of its own.
 */
package com.elvofen.vip.model;


public class LiveRoomGoodsToUserBean {
}
