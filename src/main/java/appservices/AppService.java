package appservices;

/** The app's service log; the welcome screen holds it. */
public class AppService {
}
