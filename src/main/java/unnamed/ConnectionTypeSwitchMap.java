/*
 * Maps SendingNetwork ordinals to switch case numbers: WIFI becomes 1 and DEFAULT becomes 2, while
 * every other constant stays 0.
 */
package unnamed;

// case indices for switches over ConnectionType
public abstract class ConnectionTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$ConnectionType = new int[SendingNetwork.values().length];

    static {
        $SwitchMap$unnamed$ConnectionType[SendingNetwork.WIFI.ordinal()] = 1;
        $SwitchMap$unnamed$ConnectionType[SendingNetwork.DEFAULT.ordinal()] = 2;
    }
}
