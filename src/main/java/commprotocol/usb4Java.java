/*
 * Raw USB link through usb4java's libusb binding, addressed by vendor and product id. open
 * initialises a private libusb context, opens the first matching device, detaches any kernel
 * driver and claims interface 0. On each failure path it undoes the steps already taken and leaves
 * handle null. Both write and read go through one interrupt-transfer helper with a 500 ms timeout.
 * close releases the interface, closes the handle and exits the context.
 */
package commprotocol;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import org.usb4java.BufferUtils;
import org.usb4java.Context;
import org.usb4java.DeviceHandle;
import org.usb4java.LibUsb;

import com.microchip.mcu8.communications.core.CommInterface;

/**
 * A raw USB device over usb4java, chosen by "vvvv:pppp" (vendor and product id in hex): interface 0,
 * interrupt endpoints 0x01 out and 0x81 in, 64-byte packets.
 */
public class usb4Java implements CommInterface<Object> {

    private final short vendorId, productId;
    private final Context context = new Context();
    private DeviceHandle handle;

    public usb4Java(String port) {
        String[] ids = port.split(":");
        // Both ids are parsed as hex and narrowed to 16 bits, so "1234:abcd" gives vendor 0x1234
        // and product 0xABCD. A string with no colon throws here.
        vendorId = (short) Integer.parseInt(ids[0], 16);
        productId = (short) Integer.parseInt(ids[1], 16);
    }

    @Override
    public boolean open() {
        if (LibUsb.init(context) != LibUsb.SUCCESS) return false;
        handle = LibUsb.openDeviceWithVidPid(context, vendorId, productId);
        if (handle != null) {
            LibUsb.setAutoDetachKernelDriver(handle, true);
            if (LibUsb.claimInterface(handle, 0) == LibUsb.SUCCESS) return true;
            LibUsb.close(handle);
            handle = null;
        }
        LibUsb.exit(context);
        return false;
    }

    @Override
    public boolean close() {
        if (handle == null) return false;
        LibUsb.releaseInterface(handle, 0);
        LibUsb.close(handle);
        LibUsb.exit(context);
        handle = null;
        return true;
    }

    @Override
    public boolean write(byte[] data) {
        // rewind moves the position back to 0 after put, so the whole array is sent; success means
        // every byte went out.
        return transfer((byte) 0x01, ByteBuffer.allocateDirect(data.length).put(data).rewind()) == data.length;
    }

    @Override
    public int read(byte[] buffer) {
        ByteBuffer packet = ByteBuffer.allocateDirect(64);
        // Each call fetches at most one 64-byte packet and trims it to buffer.length, so any extra
        // bytes of that packet are dropped.
        int count = Math.min(transfer((byte) 0x81, packet), buffer.length);
        packet.get(buffer, 0, count);
        return count;
    }

    private int transfer(byte endpoint, ByteBuffer data) {
        IntBuffer transferred = BufferUtils.allocateIntBuffer();
        int result = LibUsb.interruptTransfer(handle, endpoint, data, transferred, 500);
        // A timeout still reports the bytes moved before it; any other error counts as 0.
        return result == LibUsb.SUCCESS || result == LibUsb.ERROR_TIMEOUT ? transferred.get(0) : 0;
    }

    @Override
    public void setProtocolSettings(Object settings) {}
}
