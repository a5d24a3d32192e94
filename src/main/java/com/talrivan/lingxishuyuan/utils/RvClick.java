/*
 * A click listener for list items that receives a type string and a card id.
 */
package com.talrivan.lingxishuyuan.utils;

public interface RvClick {
    void onClick(String type, String cardId);
}
