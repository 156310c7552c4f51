/*
 * Serial port over RXTX. The name is looked up and opened only in open, so the port field is null
 * before that and again after close. A 500 ms receive timeout makes a read return after half a
 * second when no data comes. Settings are applied on open and on any later setProtocolSettings
 * call while the port is open.
 */
package commprotocol;

import java.io.IOException;

import com.microchip.mcu8.communications.core.CommInterface;

import commconfig.SerialConfig;

import gnu.io.CommPortIdentifier;
import gnu.io.UnsupportedCommOperationException;

/**
 * Serial port over RXTX (gnu.io), which finds only its own scan's ports and those in gnu.io.rxtx.SerialPorts.
 */
public class RXTXSerialPort implements CommInterface<SerialConfig> {

    private final String portName;
    private SerialConfig settings;
    private gnu.io.SerialPort port;

    public RXTXSerialPort(String portName) { this(portName, new SerialConfig()); }

    public RXTXSerialPort(String portName, SerialConfig portSettings) {
        this.portName = portName;
        settings = portSettings;
    }

    @Override
    public boolean open() {
        try {
            // Opens under this class's name with a 2000 ms open timeout. A failed lookup, a port
            // in use or a failed cast all make open return false.
            port = (gnu.io.SerialPort) CommPortIdentifier.getPortIdentifier(portName).open(getClass().getName(), 2000);
            port.enableReceiveTimeout(500);
        } catch (Exception e) {
            return false;
        }
        // Open succeeds only if the driver also accepts the settings.
        return apply();
    }

    private boolean apply() {
        try {
            port.setSerialPortParams(settings.baudRate, settings.dataBits, settings.stopBits, settings.parity);
            return true;
        } catch (UnsupportedCommOperationException e) {
            return false;
        }
    }

    @Override
    public boolean close() {
        if (port == null) return false;
        port.close();
        // Clearing the field makes setProtocolSettings skip apply and makes a second close return
        // false.
        port = null;
        return true;
    }

    @Override
    public boolean write(byte[] data) {
        try {
            port.getOutputStream().write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public int read(byte[] buffer) {
        try {
            // A single stream read: it returns whatever arrived before the receive timeout, capped
            // at buffer.length.
            return port.getInputStream().read(buffer);
        } catch (IOException e) {
            return 0;
        }
    }

    @Override
    public void setProtocolSettings(SerialConfig settings) {
        this.settings = settings;
        if (port != null) apply();
    }
}
