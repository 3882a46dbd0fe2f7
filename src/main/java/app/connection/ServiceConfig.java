package app.connection;

/**
 * A service config Play services reports; a higher version is newer.
 */
public final class ServiceConfig
{

  public final int version;

  public ServiceConfig(int version)
  {
    this.version = version;
  }
}
