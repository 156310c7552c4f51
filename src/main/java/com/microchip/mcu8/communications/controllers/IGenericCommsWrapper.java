/*
 * Lets callers fetch a controller and its underlying communication object without knowing which
 * concrete controller class they hold.
 */
package com.microchip.mcu8.communications.controllers;

import com.microchip.mcu8.communications.core.CommInterface;
import com.microchip.mcu8.communications.core.Controller;

public interface IGenericCommsWrapper {

    Controller getCommunicationController();
    CommInterface getCommunicationClass();
}
