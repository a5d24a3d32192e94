/*
 * Single-method callback that receives a byte array.
 */
package com.talrivan.lingxishuyuan.utils;

public interface ByteCallback {
    public void callback(byte[] bytes);

}
