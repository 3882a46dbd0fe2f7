package app.connection;

/**
 * Carries the service config a connection reports.
 */
public final class ConfigHolder
{

  public final ServiceConfig config;

  public ConfigHolder(ServiceConfig config)
  {
    this.config = config;
  }
}
