package com.microchip.mcu8.communications.core;

import commprotocol.readWrite;

/**
 * Joins the communication class that a subclass builds to the transport that frames its data.
 */
public abstract class Controller<T> {

    protected CommInterface<T> communicationClass;
    private readWrite transport;

    protected void setTransport(readWrite transport) { this.transport = transport; }

    public abstract void setConfiguration(T setting);

    public boolean Connect() { return communicationClass.open(); }

    public boolean Disconnect() { return communicationClass.close(); }

    public boolean Write(byte[] data) { return transport.write(communicationClass, data); }

    public byte[] Read(int length) { return transport.read(communicationClass, length); }
}
