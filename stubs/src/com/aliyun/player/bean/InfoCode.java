// Stands in for the Aliyun player SDK's info codes: the two position reports the app reads.
package com.aliyun.player.bean;

public enum InfoCode {
    BufferedPosition(1), CurrentPosition(2);

    private final int value;

    InfoCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
