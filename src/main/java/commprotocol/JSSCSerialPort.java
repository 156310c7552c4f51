/*
 * Serial port over jssc. The port object is built in the constructor and opened by open. The held
 * SerialConfig is pushed to the driver on open, and again whenever setProtocolSettings is called
 * while the port is open. Reads poll the input buffer instead of blocking, so a read with nothing
 * arriving returns 0 after about half a second.
 */
package commprotocol;

import com.microchip.mcu8.communications.core.CommInterface;

import commconfig.SerialConfig;

import jssc.SerialPortException;

/**
 * Serial port over jssc. Reads wait up to half a second for the first byte.
 */
public class JSSCSerialPort implements CommInterface<SerialConfig> {

    private final jssc.SerialPort port;
    private SerialConfig settings;

    public JSSCSerialPort(String portName) { this(portName, new SerialConfig()); }

    public JSSCSerialPort(String portName, SerialConfig portSettings) {
        port = new jssc.SerialPort(portName);
        settings = portSettings;
    }

    /**
     * Reports whether the port is open: on a pseudo-terminal setParams applies the settings but
     * answers false.
     */
    @Override
    public boolean open() {
        try {
            port.openPort();
        } catch (SerialPortException e) {
            return false;
        }
        apply();
        return port.isOpened();
    }

    private boolean apply() {
        try {
            return port.setParams(settings.baudRate, settings.dataBits, settings.stopBits, settings.parity);
        } catch (SerialPortException e) {
            return false;
        }
    }

    @Override
    public boolean close() {
        try {
            return port.closePort();
        } catch (SerialPortException e) {
            return false;
        }
    }

    @Override
    public boolean write(byte[] data) {
        try {
            return port.writeBytes(data);
        } catch (SerialPortException e) {
            return false;
        }
    }

    @Override
    public int read(byte[] buffer) {
        try {
            // Polls every 10 ms for at most 50 rounds, about 500 ms in all, and stops as soon as
            // one byte is waiting; it does not wait for the buffer to fill.
            for (int wait = 0; wait < 50 && port.getInputBufferBytesCount() == 0; wait++) Thread.sleep(10);
            // Takes only what is already buffered, capped by the caller's array. With 3 bytes
            // waiting and a 10-byte buffer, count is 3 and the rest of buffer is left untouched.
            int count = Math.min(port.getInputBufferBytesCount(), buffer.length);
            if (count > 0) System.arraycopy(port.readBytes(count), 0, buffer, 0, count);
            return count;
        } catch (SerialPortException | InterruptedException e) {
            // A driver error or an interrupt looks the same to the caller as a timeout: zero
            // bytes.
            return 0;
        }
    }

    @Override
    public void setProtocolSettings(SerialConfig settings) {
        this.settings = settings;
        // Settings given while the port is closed are only stored, and open applies them later.
        if (port.isOpened()) apply();
    }
}
