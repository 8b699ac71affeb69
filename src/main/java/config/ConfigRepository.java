package config;

/** The app's configuration source; the welcome screen holds it. */
public class ConfigRepository {
}
