/*
 * Mutable holder for one parsed response value, initially null.
 */
package license.api;

public class ResponseHolder {

    private Object value = null;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
