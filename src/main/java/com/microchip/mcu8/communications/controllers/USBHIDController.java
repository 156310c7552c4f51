/*
 * Controller for a USB HID device reached through hidUSB with a readWriteConcreteHIDUSB transport.
 * The factory returns it for the "HID" type name. The I2C controller builds the same hidUSB object
 * but pairs it with an I2C read/write transport instead.
 */
package com.microchip.mcu8.communications.controllers;

import com.microchip.mcu8.communications.core.CommInterface;
import com.microchip.mcu8.communications.core.Controller;

import commprotocol.hidUSB;
import commprotocol.readWriteConcreteHIDUSB;

public class USBHIDController  extends Controller implements IGenericCommsWrapper {

    String portName = null;

    public  USBHIDController(String port) {
        portName = port;
        communicationClass = new hidUSB(port);
        setTransport(new readWriteConcreteHIDUSB());
    }


    @Override
    public Controller getCommunicationController() { return  this;}

    @Override
    public CommInterface getCommunicationClass() {return communicationClass;}

    public String getPortName() {return portName;}


    @Override
    public void setConfiguration(Object setting) {}
}
