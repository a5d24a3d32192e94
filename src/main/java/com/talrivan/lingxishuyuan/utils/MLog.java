/*
 * Debug, error and warning log hooks; each body is empty, so calls do nothing.
 */
package com.talrivan.lingxishuyuan.utils;

public class MLog {
    public static void d(String s){

    }
    public static void e(String s){

    }
    public static void w(String s){

    }
}
