package motorcycle.averages.fuelllog;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "motorcycle.averages.fuelllog";
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "1.2.1";
}
