package app.connection;

/**
 * Keeps the newest service config reported to the telemetry client (GmsCallbacks updates it while
 * holding the store's lock).
 */
public final class ServiceConfigStore
{

  public static final ServiceConfig defaultConfig = new ServiceConfig(0);

  private static final ServiceConfigStore instance = new ServiceConfigStore();

  public ServiceConfig config;

  public static ServiceConfigStore getInstance()
  {
    return instance;
  }
}
