package game.rebusgmsdeluxe.di;

public final class BuildConfig {
  public static final String APPLICATION_ID = "game.rebusgmsdeluxe.app";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "finalVersion";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String CONFIG_VALUE_A = "YUhSMGNEb3ZMMmRuTG1OdmJTOD0=";
  public static final String EMPTY_VALUE_A = "";
  public static final String EMPTY_VALUE_B = "";
}
