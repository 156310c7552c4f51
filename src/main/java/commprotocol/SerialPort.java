/*
 * Serial port over jSerialComm, looked up by name in the constructor and opened by open.
 * Semi-blocking reads with a 500 ms timeout return once any byte arrives or the time runs out. The
 * held SerialConfig is applied on open and on any later setProtocolSettings call while the port is
 * open.
 */
package commprotocol;

import static com.fazecast.jSerialComm.SerialPort.*;

import com.microchip.mcu8.communications.core.CommInterface;

import commconfig.SerialConfig;

/**
 * Serial port over jSerialComm. Reads wait up to half a second for the first byte.
 */
public class SerialPort implements CommInterface<SerialConfig> {

    private final com.fazecast.jSerialComm.SerialPort port;
    private SerialConfig settings;

    public SerialPort(String portName) { this(portName, new SerialConfig()); }

    public SerialPort(String portName, SerialConfig portSettings) {
        port = com.fazecast.jSerialComm.SerialPort.getCommPort(portName);
        settings = portSettings;
    }

    @Override
    public boolean open() {
        port.setComPortTimeouts(TIMEOUT_READ_SEMI_BLOCKING, 500, 0);
        return port.openPort() && apply();
    }

    private boolean apply() {
        // jSerialComm has its own stop-bit constants, so 2 maps to TWO_STOP_BITS and every other
        // value, 1 included, maps to ONE_STOP_BIT. Parity 0, 1 and 2 passes through unchanged,
        // matching the library's none, odd and even codes.
        int stopBits = settings.stopBits == 2 ? TWO_STOP_BITS : ONE_STOP_BIT;
        return port.setComPortParameters(settings.baudRate, settings.dataBits, stopBits, settings.parity);
    }

    @Override
    public boolean close() { return port.closePort(); }

    /**
     * A partial write counts as a failure.
     */
    @Override
    public boolean write(byte[] data) { return port.writeBytes(data, data.length) == data.length; }

    @Override
    public int read(byte[] buffer) { return port.readBytes(buffer, buffer.length); }

    @Override
    public void setProtocolSettings(SerialConfig settings) {
        this.settings = settings;
        if (port.isOpen()) apply();
    }
}
