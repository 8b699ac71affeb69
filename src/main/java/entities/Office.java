package entities;

/** A office of the delivery catalogue: its code and name. */
public class Office {
    private final String code;
    private final String name;

    public Office(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
