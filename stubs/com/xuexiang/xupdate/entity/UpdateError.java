// Stand-in for XUpdate (com.xuexiang.xupdate, not served): the upgrade host is not rebuilt; only the failure callback types.
package com.xuexiang.xupdate.entity;

public class UpdateError extends RuntimeException {
    private final int code;

    public UpdateError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "UpdateError{code=" + code + ", message=" + getMessage() + "}";
    }
}
