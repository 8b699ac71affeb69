package dialog;

/** Gets the answer (1 = ask again, 2 = refuse) to the permissions request with the given action. */
public interface PermissionCallback {
    void onRequestPermissionResult(int code, String action);
}
