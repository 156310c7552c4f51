#!/usr/bin/env python3
"""Stand-in for the devices (not rebuilt here): a serial loop-back plug, a hidraw node that echoes reports,
a USB-HID I2C bridge whose slaves keep what is written to them, or a UDP echo peer on 127.0.0.1.
Usage: python3 stubs/device.py serial|hid|i2c|udp prints the pty path (or UDP port) and serves until killed.
"""
import os
import socket
import sys
import tty

mode = sys.argv[1]
if mode == "udp":
    peer = socket.socket(socket.AF_INET, socket.SOCK_DGRAM)
    peer.bind(("127.0.0.1", 0))
    print(peer.getsockname()[1], flush=True)
    while True:
        data, sender = peer.recvfrom(65535)
        peer.sendto(data, sender)

master, slave = os.openpty()  # the slave end stays open here, so its settings stay raw
tty.setraw(slave)
print(os.ttyname(slave), flush=True)
memory, pending = {}, (0, 0)


def bridge(report):
    """Carries out one I2C bridge command and returns its 64-byte answer."""
    global pending
    reply = bytearray(64)
    reply[0] = report[0]
    length, address = report[1] | report[2] << 8, report[3] >> 1
    if report[0] == 0x90:
        memory[address] = report[4:4 + length]
    elif report[0] == 0x91:
        pending = (address, length)
    elif pending[0] in memory:
        data = memory[pending[0]][:pending[1]]
        reply[3], reply[4:4 + len(data)] = len(data), data
    else:
        reply[1] = 0x41
    return reply


received = b""
while True:
    received += os.read(master, 4096)
    if mode == "serial":
        os.write(master, received)
        received = b""
    while mode != "serial" and len(received) >= 65:
        report, received = received[1:65], received[65:]
        os.write(master, report if mode == "hid" else bridge(report))
