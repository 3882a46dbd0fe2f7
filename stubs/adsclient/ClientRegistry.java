package adsclient;

// Stand-in for the ads SDK's client registry: its instance and its client API.
public final class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();

    public final ClientApi clientApi = new ClientApi();
}
