/*
 * UDP link to one fixed peer. open creates a new unbound-by-name socket on an ephemeral local
 * port. write sends each call as one datagram, and read takes the next datagram from any sender.
 * With the 500 ms socket timeout, a read that gets nothing returns 0, because the timeout
 * exception is an IOException.
 */
package commprotocol;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;

import com.microchip.mcu8.communications.core.CommInterface;

/**
 * One datagram socket: write sends one datagram to address:port, read receives one or times out
 * after half a second.
 */
public class UDPComm implements CommInterface<Object> {

    private final InetSocketAddress peer;
    private DatagramSocket socket;

    public UDPComm(String address, int port) { peer = new InetSocketAddress(address, port); }

    @Override
    public boolean open() {
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean close() {
        if (socket == null) return false;
        socket.close();
        return true;
    }

    @Override
    public boolean write(byte[] data) {
        try {
            socket.send(new DatagramPacket(data, data.length, peer));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public int read(byte[] buffer) {
        // A datagram longer than buffer is cut to buffer.length, and the extra bytes are lost.
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        try {
            socket.receive(packet);
            return packet.getLength();
        } catch (IOException e) {
            return 0;
        }
    }

    @Override
    public void setProtocolSettings(Object settings) {}
}
