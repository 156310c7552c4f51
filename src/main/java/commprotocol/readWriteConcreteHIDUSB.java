package commprotocol;

import java.util.Arrays;

import com.microchip.mcu8.communications.core.CommInterface;

/**
 * Sends data as 64-byte reports, the last one padded with zeros; read takes one report and returns
 * its first length bytes.
 */
public class readWriteConcreteHIDUSB implements readWrite {

    @Override
    public boolean write(CommInterface port, byte[] data) {
        for (int i = 0; i < data.length; i += 64) {
            if (!port.write(Arrays.copyOfRange(data, i, i + 64))) return false;
        }
        return true;
    }

    @Override
    public byte[] read(CommInterface port, int length) {
        byte[] report = new byte[64];
        return Arrays.copyOf(report, Math.min(Math.max(port.read(report), 0), length));
    }
}
