/*
 * Controller for a USB HID device reached through hid4USB with a readWriteConcreteHIDUSB
 * transport. The constructor stores the device name, builds the hid4USB object for it and installs
 * the transport. The factory selects this class for the "HID4java" type name.
 */
package com.microchip.mcu8.communications.controllers;

import com.microchip.mcu8.communications.core.CommInterface;
import com.microchip.mcu8.communications.core.Controller;

import commprotocol.hid4USB;
import commprotocol.readWriteConcreteHIDUSB;

public class USBHID4Controller extends Controller  implements IGenericCommsWrapper {

    String portName = null;


    public USBHID4Controller(String port)
    {
        portName = port;
        communicationClass = new hid4USB(port);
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
