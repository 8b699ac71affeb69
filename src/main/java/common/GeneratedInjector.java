package common;

/** The fragment component's side that injects DeliveryFragment (it has nothing to inject). */
public interface GeneratedInjector {
}
