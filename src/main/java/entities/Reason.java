package entities;

/** A reason of the delivery catalogue: its code and name. */
public class Reason {
    private final int code;
    private final String name;

    public Reason(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
