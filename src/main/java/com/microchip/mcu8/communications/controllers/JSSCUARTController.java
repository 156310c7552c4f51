/*
 * Serial-port controller backed by JSSCSerialPort with a readWriteConcrete transport. Either
 * constructor builds the port object from the name, optionally with initial SerialConfig settings,
 * and setConfiguration later sends new settings straight to that port object.
 */
package com.microchip.mcu8.communications.controllers;

import com.microchip.mcu8.communications.core.CommInterface;
import com.microchip.mcu8.communications.core.Controller;

import commconfig.SerialConfig;

import commprotocol.JSSCSerialPort;
import commprotocol.readWriteConcrete;

public class JSSCUARTController extends Controller<SerialConfig> implements IGenericCommsWrapper {

    String portName = null;

    public JSSCUARTController(String port) {
        portName =  port;
        communicationClass = new JSSCSerialPort(portName);
        setTransport(new readWriteConcrete());
    }

    /**
     * Works like the one-argument constructor, except that the settings reach the port object when
     * it is created.
     */
    public JSSCUARTController(String port, SerialConfig portSettings) {
        portName =  port;
        communicationClass = new JSSCSerialPort(portName, portSettings);
        setTransport(new readWriteConcrete());
    }

    @Override
    public Controller getCommunicationController() { return  this;}

    @Override
    public CommInterface getCommunicationClass() {return communicationClass;}
    public String getPortName() {return portName;}


    @Override
    public void setConfiguration( SerialConfig setting) { communicationClass.setProtocolSettings(setting); }
}
