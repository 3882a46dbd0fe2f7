package connection;

/**
 * Stands in for Play services' ClientSettings (account and scopes, which client telemetry does
 * not use).
 */
public final class ClientSettings {
}
