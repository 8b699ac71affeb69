/*
 * Replaces Robolectric's manifest lookup with one fixed by a properties resource. The package
 * name, merged manifest path and resource APK path are read from older_test_config.properties on
 * the classpath. Every test run with this runner then uses that manifest and those resources
 * instead of the default ones.
 */
package host;

import java.io.InputStream;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Properties;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.internal.ManifestFactory;
import org.robolectric.internal.ManifestIdentifier;

/**
 * Runs a test in the older flow's program: its own manifest (Application GlobalVariables, launcher
 * MainEmptyActivity) and resource APK, as build/prepare.sh wrote them in older_test_config.properties.
 */
public class OlderRunner extends RobolectricTestRunner {
    public OlderRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected ManifestFactory getManifestFactory(Config config) {
        Properties properties = new Properties();
        try (InputStream in = OlderRunner.class.getResourceAsStream("/com/android/tools/older_test_config.properties")) {
            properties.load(in);
        } catch (Exception e) {
            // A missing or unreadable properties resource stops the run at once with
            // IllegalStateException wrapping the cause.
            throw new IllegalStateException(e);
        }
        // The factory ignores the Config it is given, so every test under this runner gets the
        // same identifier, with resources taken from the APK path.
        return ignored -> new ManifestIdentifier(properties.getProperty("android_custom_package"),
                Paths.get(properties.getProperty("android_merged_manifest")), null, null, Collections.emptyList(),
                Paths.get(properties.getProperty("android_resource_apk")));
    }
}
