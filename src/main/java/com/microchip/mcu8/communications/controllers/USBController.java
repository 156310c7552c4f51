/*
 * Controller for a raw USB device reached through usb4Java, paired with the
 * readWriteConcreteHIDUSB transport that the HID controllers also use. The constructor stores the
 * device identifier, builds the usb4Java object for it and installs the transport. getPortName
 * returns that identifier.
 */
package com.microchip.mcu8.communications.controllers;

import com.microchip.mcu8.communications.core.CommInterface;
import com.microchip.mcu8.communications.core.Controller;

import commprotocol.readWriteConcreteHIDUSB;
import commprotocol.usb4Java;

public class USBController extends Controller implements IGenericCommsWrapper {

    String portName = null;


    public USBController(String port) {
        portName =  port;
        communicationClass = new usb4Java(port);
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
