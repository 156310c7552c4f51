package commprotocol;

import com.microchip.mcu8.communications.core.CommInterface;

/**
 * Frames data on its way to and from a communication class.
 */
public interface readWrite {

    boolean write(CommInterface port, byte[] data);
    byte[] read(CommInterface port, int length);
}
