/*
 * Picks a controller by trying the factory getters in turn, then connects, writes one message and
 * prints what is read back. The UART getter goes first, and each later getter (UDP, HID, USB, then
 * I2C) runs only while the result is still null, so the first non-null controller is used. The one
 * number argument does several jobs: it is the baud rate in the serial settings and the port or
 * address for the UDP and I2C getters.
 */
import java.nio.charset.StandardCharsets;

import com.microchip.mcu8.communications.controllers.CommsControllerFactory;
import com.microchip.mcu8.communications.core.Controller;

import commconfig.SerialConfig;

/**
 * Arguments: TYPE DEVICE MESSAGE [NUMBER]: sends MESSAGE through the controller and prints what comes back.
 * NUMBER is the UDP port, the I2C address, or a serial baud rate.
 */
public class ControllerExample {

    public static void main(String[] args) {
        String type = args[0], device = args[1];
        // Without a fourth argument the number stays 0, and the UART getter without settings is
        // used instead.
        int number = args.length > 3 ? Integer.parseInt(args[3]) : 0;
        SerialConfig settings = new SerialConfig();
        settings.baudRate = number;
        Controller controller = args.length > 3 ? CommsControllerFactory.getUARTwSettingController(type, device, settings)
                : CommsControllerFactory.getUARTController(type, device);
        if (controller == null) controller = CommsControllerFactory.getUDPController(type, device, number);
        if (controller == null) controller = CommsControllerFactory.getHIDController(type, device);
        if (controller == null) controller = CommsControllerFactory.getUSBController(type, device);
        if (controller == null) controller = CommsControllerFactory.getI2CController(type, device, number);
        if (controller == null) {
            System.out.println("No controller has the type " + type);
            System.exit(1);
        }
        if (!controller.Connect()) {
            System.out.println("Cannot connect to " + device);
            System.exit(1);
        }
        byte[] message = args[2].getBytes(StandardCharsets.UTF_8);
        controller.Write(message);
        // Asks for exactly as many bytes as were sent, so an echo device can return the whole
        // message.
        System.out.println("Read back: " + new String(controller.Read(message.length), StandardCharsets.UTF_8));
        controller.Disconnect();
    }
}
