/*
 * Builds the concrete communication controllers from a type-name string and the parameters each
 * transport needs. Each getter compares the requested name with the public name constants below,
 * using an exact, case-sensitive match, and constructs the matching controller class. A name that
 * matches nothing yields null rather than an exception, so callers must check the result. The UART
 * getters return controllers typed on SerialConfig, while the UDP, HID, USB and I2C getters return
 * the raw Controller type.
 */
package com.microchip.mcu8.communications.controllers;

import com.microchip.mcu8.communications.core.Controller;

import commconfig.SerialConfig;

public class CommsControllerFactory {


    public static String i2cController     = "I2C";
    public static String jsscuartController = "JSSC_UART";
    public static String rxtxuartController = "RXTX_UART";
    public static String uartController    = "UART";
    public static String udpController     = "UDP";
    public static String hidController     = "HID";
    public static String hid4javaController = "HID4java";
    public static String usb4javaController = "USB4java";

    /**
     * Always builds a NullController whatever name is passed, so this is the only getter here that
     * never returns null.
     */
    public static Controller<SerialConfig> getNullController(String deviceName){ return new NullController(deviceName);}

    /**
     * A null controllerType throws NullPointerException from compareTo; for example "jssc_uart"
     * returns null because "JSSC_UART" only matches with exactly the same case.
     */
    public static Controller<SerialConfig> getUARTController(String controllerType, String deviceName) {
        if (controllerType.compareTo(jsscuartController) == 0) return new JSSCUARTController(deviceName);
        if (controllerType.compareTo(uartController) == 0) return new UARTController(deviceName);
        if (controllerType.compareTo(rxtxuartController) == 0) return new RXTXUARTController(deviceName);

        return null;
    }

    public static Controller<SerialConfig> getUARTwSettingController(String controllerType, String deviceName, SerialConfig settings) {
        // Settings are checked before the type name, so a null settings argument throws even when
        // the type name would match nothing.
        if( settings == null) throw new NullPointerException("Settings cannot be null. Use another function to keep default settings");

        if (controllerType.compareTo(jsscuartController) == 0) return new JSSCUARTController(deviceName, settings);
        if (controllerType.compareTo(uartController) == 0) return new UARTController(deviceName, settings);
        if (controllerType.compareTo(rxtxuartController) == 0) return new RXTXUARTController(deviceName, settings);

        return null;
    }

    public static Controller getUDPController(String controllerName, String ipAddress, int portNumber) {

        if (controllerName.compareTo(udpController) == 0) return new UDPController(ipAddress, portNumber);

        return null;
    }

    public static Controller getHIDController(String controllerName, String deviceName) {
        if (controllerName.compareTo(hidController) == 0) return new USBHIDController(deviceName);
        if (controllerName.compareTo(hid4javaController) == 0) return new USBHID4Controller(deviceName);

        return null;
    }

    public static Controller getUSBController(String controllerName, String deviceId) {
        if (controllerName.compareTo(usb4javaController) == 0) return new USBController(deviceId);

        return null;
    }

    public static Controller getI2CController(String controllerName, String deviceId, int address) {
        if (controllerName.compareTo(i2cController) == 0) return new I2CController(deviceId, address);

        return null;
    }

}
