package unnamed;

/** Which network the analytics may be sent over. */
public enum SendingNetwork {
    WIFI,
    DEFAULT
}
