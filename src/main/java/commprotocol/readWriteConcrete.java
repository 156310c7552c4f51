package commprotocol;

import java.util.Arrays;

import com.microchip.mcu8.communications.core.CommInterface;

/**
 * Passes bytes as they are; read gathers until length bytes or a read brings none.
 */
public class readWriteConcrete implements readWrite {

    @Override
    public boolean write(CommInterface port, byte[] data) { return port.write(data); }

    @Override
    public byte[] read(CommInterface port, int length) {
        byte[] data = new byte[length];
        byte[] buffer;
        int count = 0, n;
        while (count < length && (n = port.read(buffer = new byte[length - count])) > 0) {
            System.arraycopy(buffer, 0, data, count, n);
            count += n;
        }
        return Arrays.copyOf(data, count);
    }
}
