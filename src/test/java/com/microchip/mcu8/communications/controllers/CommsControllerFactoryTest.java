/*
 * JUnit tests that run each controller type from the factory against a Python stub started for
 * each test. start launches the stub in a mode and takes its first stdout line as the device to
 * use, either a device path or a UDP port number. It also sets that line as the RXTX port list so
 * that library can find the pty. @After kills the stub. The serial tests check the applied
 * settings by parsing stty output for the pty.
 */
package com.microchip.mcu8.communications.controllers;

import static com.microchip.mcu8.communications.controllers.CommsControllerFactory.*;
import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.microchip.mcu8.communications.core.Controller;

import commconfig.SerialConfig;

/**
 * Each controller type through the factory, against stubs/device.py.
 */
public class CommsControllerFactoryTest {

    static final String[] SERIAL_TYPES = {"JSSC_UART", "UART", "RXTX_UART"};
    Process device;

    String start(String mode) throws Exception {
        device = new ProcessBuilder("python3", "stubs/device.py", mode).start();
        String line = new BufferedReader(new InputStreamReader(device.getInputStream())).readLine();
        // RXTX finds only ports from its own scan and from this property, so the property must be
        // set before the RXTX controller opens.
        System.setProperty("gnu.io.rxtx.SerialPorts", line);
        return line;
    }

    @After
    public void stop() { if (device != null) device.destroy(); }

    static List<String> stty(String pty) throws Exception {
        Process p = new ProcessBuilder("stty", "-F", pty, "-a").start();
        // Splits on whitespace and semicolons so each stty flag or number is its own item; for
        // example, "speed 9600 baud; -parodd" gives speed, 9600, baud and -parodd.
        return Arrays.asList(new String(p.getInputStream().readAllBytes()).split("[\\s;]+"));
    }

    static void assertEcho(Controller c, String message) {
        assertTrue(c.Write(message.getBytes()));
        assertEquals(message, new String(c.Read(message.length())));
    }

    @Test
    public void serialControllersEchoWithDefaultSettings() throws Exception {
        String pty = start("serial");
        for (String type : SERIAL_TYPES) {
            Controller<SerialConfig> c = getUARTController(type, pty);
            assertTrue(type, c.Connect());
            // The defaults (9600 baud, parity 0, one stop bit) show up as 9600, -parodd and
            // -cstopb.
            assertTrue(type, stty(pty).containsAll(List.of("9600", "-parodd", "-cstopb")));
            assertEcho(c, "hello " + type);
            assertTrue(c.Disconnect());
        }
    }

    @Test
    public void serialSettingsApplyOnOpenAndWhileOpen() throws Exception {
        String pty = start("serial"); // a pty keeps cs8 and -parenb: parity shows only as parodd
        SerialConfig opening = new SerialConfig(), changed = new SerialConfig();
        opening.baudRate = 19200;
        opening.parity = 1;
        changed.baudRate = 57600;
        changed.stopBits = 2;
        changed.parity = 2;
        for (String type : SERIAL_TYPES) {
            Controller<SerialConfig> c = getUARTwSettingController(type, pty, opening);
            assertTrue(type, c.Connect());
            // Parity 1 (odd) shows as parodd, and one stop bit still gives -cstopb.
            assertTrue(type, stty(pty).containsAll(List.of("19200", "parodd", "-cstopb")));
            // The settings change while the port is open, and the stty check right after expects
            // the new values to be in force already.
            c.setConfiguration(changed);
            // Even parity clears parodd, and two stop bits set cstopb.
            assertTrue(type, stty(pty).containsAll(List.of("57600", "-parodd", "cstopb")));
            assertTrue(c.Disconnect());
        }
    }

    @Test
    public void typeNamesMatchExactly() {
        assertNull(getUARTController("uart", "/dev/null"));
        assertNull(getUARTwSettingController("uart", "/dev/null", new SerialConfig()));
        assertNull(getUDPController("udp", "127.0.0.1", 1));
        // With a null SerialConfig, the settings getter throws for type "none" instead of
        // returning null.
        assertThrows(NullPointerException.class, () -> getUARTwSettingController("none", "/dev/null", null));
    }

    @Test
    public void nullControllerConnectsToNothing() {
        assertTrue(getNullController("none").Connect());
        assertTrue(getNullController("none").Disconnect());
    }

    @Test
    public void udpControllerEchoesDatagrams() throws Exception {
        Controller c = getUDPController("UDP", "127.0.0.1", Integer.parseInt(start("udp")));
        assertTrue(c.Connect());
        assertEcho(c, "first");
        assertEcho(c, "second");
        // Nothing is left to receive, so this read times out and yields an empty array.
        assertEquals(0, c.Read(4).length);
        assertTrue(c.Disconnect());
    }

    @Test
    public void hidControllerEchoesReports() throws Exception {
        Controller c = getHIDController("HID", start("hid"));
        assertTrue(c.Connect());
        // Sends 68 bytes as two reports: the first is read back in full, and the second starts
        // with "tail" followed by zero padding.
        assertTrue(c.Write(("x".repeat(64) + "tail").getBytes()));
        // Asking for 70 bytes still yields 64 characters, because one Read returns at most one
        // report.
        assertEquals("x".repeat(64), new String(c.Read(70)));
        // Read(5) on the second report returns "tail" plus the first padding byte, a zero.
        assertEquals("tail\0", new String(c.Read(5)));
        assertTrue(c.Disconnect());
    }

    @Test
    public void i2cControllerReadsOnlyWrittenSlaves() throws Exception {
        String pty = start("i2c");
        // Two controllers share the one stub device, at 7-bit addresses 80 and 81.
        Controller slave = getI2CController("I2C", pty, 80), other = getI2CController("I2C", pty, 81);
        assertTrue(slave.Connect() && other.Connect());
        assertEcho(slave, "to slave 80");
        // Address 81 was never written to, and the test expects its read to come back empty.
        assertEquals(0, other.Read(4).length);
        assertTrue(slave.Disconnect() && other.Disconnect());
    }

    @Test
    public void absentHid4javaAndUsb4javaDevicesDoNotConnect() {
        assertFalse(getHIDController("HID4java", "/dev/hidraw-none").Connect());
        // A path and an id pair that match no attached device must make Connect return false
        // instead of throwing.
        assertFalse(getUSBController("USB4java", "ffff:ffff").Connect());
    }
}
