package phone;

/** A screen that calls the number a dialog offers. */
public interface PhoneCallListener {
    void callPhoneNumber(String telephoneNumber);
}
