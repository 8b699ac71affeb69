package selection;

/** The codes chosen on the delivery screen; the picker lists the communes and offices under them. */
public final class DeliverySelection {
    public static int REGION_DEFAULT_COMMUNE_OFFICE;
    public static int COMMUNE_DEFAULT_COMMUNE_OFFICE;
    public static String reason = "";
    public static String office = "";

    private DeliverySelection() {
    }
}
