package adsclient;

// Stand-in for the ads SDK's client API that ad managers are created through.
public final class ClientApi {
}
