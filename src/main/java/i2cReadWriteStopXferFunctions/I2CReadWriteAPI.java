package i2cReadWriteStopXferFunctions;

import java.util.Arrays;

import com.microchip.mcu8.communications.core.CommInterface;

import commprotocol.readWrite;

/**
 * Talks to an I2C slave at a 7-bit address through a USB-HID I2C bridge. Each 64-byte command report
 * is answered by one report whose byte 0 repeats the command and byte 1 is 0 on success.
 */
public class I2CReadWriteAPI implements readWrite {

    int address;

    public I2CReadWriteAPI(int I2CAddress) { address = I2CAddress; }

    @Override
    public boolean write(CommInterface port, byte[] data) {
        byte[] command = {(byte) 0x90, (byte) data.length, (byte) (data.length >> 8), (byte) (address << 1)};
        byte[] report = Arrays.copyOf(command, 64);
        System.arraycopy(data, 0, report, 4, data.length);
        return send(port, report) != null;
    }

    @Override
    public byte[] read(CommInterface port, int length) {
        byte[] command = {(byte) 0x91, (byte) length, (byte) (length >> 8), (byte) (address << 1 | 1)};
        byte[] reply;
        if (send(port, command) == null || (reply = send(port, new byte[]{0x40})) == null) return new byte[0];
        return Arrays.copyOfRange(reply, 4, 4 + (reply[3] & 0xFF));
    }

    private byte[] send(CommInterface port, byte[] command) {
        byte[] reply = new byte[64];
        if (!port.write(Arrays.copyOf(command, 64)) || port.read(reply) < 64) return null;
        return reply[0] == command[0] && reply[1] == 0 ? reply : null;
    }
}
