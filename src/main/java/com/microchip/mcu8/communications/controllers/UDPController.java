/*
 * Controller for a UDP link: the constructor builds a UDPComm for the given address and port
 * number and installs a readWriteConcrete transport. Only the address string is kept in this class
 * and returned by getPortName. The port number is not stored here and is only passed to UDPComm.
 */
package com.microchip.mcu8.communications.controllers;

import com.microchip.mcu8.communications.core.CommInterface;
import com.microchip.mcu8.communications.core.Controller;

import commprotocol.UDPComm;
import commprotocol.readWriteConcrete;

public class UDPController extends Controller  implements IGenericCommsWrapper{

    String portAddress = null;

    public UDPController(String address, int port) {
        portAddress = address;
        communicationClass = new UDPComm(address,port);
        setTransport(new readWriteConcrete());
    }


    @Override
    public Controller getCommunicationController() { return  this;}

    @Override
    public CommInterface getCommunicationClass() {return communicationClass;}
    public String getPortName() {return portAddress;}

    @Override
    public void setConfiguration(Object setting) {}
}
