package analyticsdata;

/** A value of the additional report information. */
public final class PropertyValue {
    public final String value;

    public PropertyValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
