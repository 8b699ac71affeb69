package entities;

/** A commune of the delivery catalogue: its code and name. */
public class Commune {
    private final String code;
    private final String name;

    public Commune(String code, String name) {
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
