package com.teltaria.framework.g;

/**
 * Gets only the first permanently refused permission of one result.
 */
public interface PermissionDeniedListener {
    /**
     * 对于没有权限且不能再申请的权限，可回调该方法
     *
     * @param permission 权限
     */
    void onPermissionDenied(String permission);
}
