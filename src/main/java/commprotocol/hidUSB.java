/*
 * Talks to a Linux hidraw node through a plain RandomAccessFile opened read-write. Each write
 * becomes one 65-byte buffer whose first byte, the report id, stays 0. Each read fills the
 * caller's buffer completely. There are no settings to apply.
 */
package commprotocol;

import java.io.IOException;
import java.io.RandomAccessFile;

import com.microchip.mcu8.communications.core.CommInterface;

/**
 * A Linux hidraw node opened by path: writes go out as report id 0 and a 64-byte report, a read
 * takes one 64-byte report.
 */
public class hidUSB implements CommInterface<Object> {

    private final String path;
    private RandomAccessFile file;

    public hidUSB(String port) { path = port; }

    @Override
    public boolean open() {
        try {
            file = new RandomAccessFile(path, "rw");
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean close() {
        if (file == null) return false;
        try {
            file.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean write(byte[] data) {
        byte[] report = new byte[65];
        // data must fit in 64 bytes, or arraycopy throws IndexOutOfBoundsException; shorter data
        // is padded with zeros.
        System.arraycopy(data, 0, report, 1, data.length);
        try {
            file.write(report);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public int read(byte[] buffer) {
        try {
            // readFully blocks until buffer is full, with no timeout. End of file arrives as an
            // IOException, so the method returns 0.
            file.readFully(buffer);
            return buffer.length;
        } catch (IOException e) {
            return 0;
        }
    }

    @Override
    public void setProtocolSettings(Object settings) {}
}
