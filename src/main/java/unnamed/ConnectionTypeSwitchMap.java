package unnamed;

// case indices for switches over ConnectionType
public abstract class ConnectionTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$ConnectionType = new int[ConnectionType.values().length];

    static {
        // Constants not listed keep the value 0, which matches neither case.
        $SwitchMap$unnamed$ConnectionType[ConnectionType.WIFI.ordinal()] = 1;
        $SwitchMap$unnamed$ConnectionType[ConnectionType.DEFAULT.ordinal()] = 2;
    }
}
