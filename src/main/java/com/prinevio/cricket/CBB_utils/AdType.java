/*
 * Keys for integer settings in SharedPrefs: the constant's name is the key, and its code is the
 * value returned when nothing is stored.
 */
package com.prinevio.cricket.CBB_utils;

public enum  AdType {

    Native_Ad_List(2),
    ADS(1);

    private int code;

    AdType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name();
    }
}
