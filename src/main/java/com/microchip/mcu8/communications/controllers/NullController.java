/*
 * Placeholder controller that holds only a device name. It builds no port object or transport,
 * ignores configuration, and reports success for connect and disconnect without any I/O.
 */
package com.microchip.mcu8.communications.controllers;

import com.microchip.mcu8.communications.core.CommInterface;
import com.microchip.mcu8.communications.core.Controller;

import commconfig.SerialConfig;

public class NullController extends Controller<SerialConfig> implements IGenericCommsWrapper {

    String portName = null;

    /**
     * Goes through setPort so the name is stored the same way as a later port change.
     */
    public NullController(String deviceName) {
        setPort(deviceName);
    }


    @Override
    public Controller getCommunicationController() { return  this;}

    @Override
    public CommInterface getCommunicationClass() {return communicationClass;}
    public String getPortName() {return portName;}


    @Override
    public void setConfiguration(SerialConfig setting) {}

    public boolean Connect() {return true;}

    public boolean Disconnect() {return true;}

    public void setPort(String port) { portName = port;  }
}
