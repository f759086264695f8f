package DOLC;

/**
 * This class contains the version string of this release.
 */
public class Version {
	public final static String version2 = "2.1";
  public final static String version3 = "3.3";
  public final static String version4 = "4.0";
  /* Default version string. */
  public final static String version = "@UNSPECIFIED@";
}
