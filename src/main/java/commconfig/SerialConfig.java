package commconfig;

/**
 * Serial port settings: stop bits 1 or 2, parity 0 none, 1 odd, 2 even. A new one holds the defaults.
 */
public class SerialConfig {

    public int baudRate = 9600;
    public int dataBits = 8;
    public int stopBits = 1;
    public int parity = 0;
}
