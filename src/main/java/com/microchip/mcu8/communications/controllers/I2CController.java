/*
 * Drives an I2C device reached over a USB HID link: the constructor builds an hidUSB object for
 * the port and hands the I2C address to an I2CReadWriteAPI transport.
 */
package com.microchip.mcu8.communications.controllers;

import com.microchip.mcu8.communications.core.Controller;

import commprotocol.hidUSB;

import i2cReadWriteStopXferFunctions.I2CReadWriteAPI;

public class I2CController extends Controller {

    String portName = null;


    public I2CController(String port, int I2CAddress) {
        portName = port;
        communicationClass = new hidUSB(port);
        setTransport(new I2CReadWriteAPI(I2CAddress));
    }


    public String getPortName() {return portName;}

    @Override
    public void setConfiguration(Object setting) {

    }
}
