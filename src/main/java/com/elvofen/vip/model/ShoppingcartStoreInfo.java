/*
 * Holds a cart type and its display name, both set by the constructor, plus three boolean flags
 * that start false and change only through their setters.
 */
package com.elvofen.vip.model;


public class ShoppingcartStoreInfo {
    private String cart_type;
    private String cart_type_name;
    private boolean isChoosed;
    private boolean isEditor;
    /**
     * Named with a capital letter, unlike its siblings; its accessors are isActionBarEditor and
     * setActionBarEditor.
     */
    private boolean ActionBarEditor;

    public ShoppingcartStoreInfo(String cart_type, String cart_type_name) {
        this.cart_type = cart_type;
        this.cart_type_name = cart_type_name;
    }

    public String getCart_type() {
        return cart_type;
    }

    public void setCart_type(String cart_type) {
        this.cart_type = cart_type;
    }

    public String getCart_type_name() {
        return cart_type_name;
    }

    public void setCart_type_name(String cart_type_name) {
        this.cart_type_name = cart_type_name;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    /**
     * The parameter is named choosed while the field is isChoosed, so the assignment needs no this
     * prefix.
     */
    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public boolean isEditor() {
        return isEditor;
    }

    public void setEditor(boolean editor) {
        isEditor = editor;
    }

    public boolean isActionBarEditor() {
        return ActionBarEditor;
    }

    public void setActionBarEditor(boolean actionBarEditor) {
        ActionBarEditor = actionBarEditor;
    }
}
