package viewsupport;

/** The fragment component's side that injects VoucherFragment (it has nothing to inject). */
public interface VoucherEntryPoint {
}
