package com.microchip.mcu8.communications.core;

/**
 * One connection to one device. read waits a short fixed time and returns how many bytes arrived.
 */
public interface CommInterface<T> {

    boolean open();
    boolean close();
    boolean write(byte[] data);
    int read(byte[] buffer);
    void setProtocolSettings(T settings);
}
