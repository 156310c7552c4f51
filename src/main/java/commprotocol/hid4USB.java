package commprotocol;

import org.hid4java.HidDevice;
import org.hid4java.HidManager;

import com.microchip.mcu8.communications.core.CommInterface;

/**
 * A HID device over hid4java, chosen by its path (/dev/hidrawN on Linux). Writes use report id 0,
 * reads wait up to half a second.
 */
public class hid4USB implements CommInterface<Object> {

    private final String path;
    private HidDevice device;

    public hid4USB(String port) { path = port; }

    @Override
    public boolean open() {
        for (HidDevice attached : HidManager.getHidServices().getAttachedHidDevices()) {
            if (attached.getPath().equals(path) && attached.open()) {
                device = attached;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean close() {
        if (device == null) return false;
        device.close();
        return true;
    }

    @Override
    public boolean write(byte[] data) { return device.write(data, data.length, (byte) 0) >= 0; }

    @Override
    public int read(byte[] buffer) { return device.read(buffer, 500); }

    @Override
    public void setProtocolSettings(Object settings) {}
}
