/*
 * Holds the fixed configuration directory prefix "conf/", returned by the static getter.
 */
package unnamed;

public final class ConfigDirectory {

  private static String path = "conf/";
  public static final ConfigDirectory INSTANCE = new ConfigDirectory();

  private ConfigDirectory() {}

  public static String getPath() {
    return ConfigDirectory.path;
  }
}
