package keys;

/**
 * Stands in for Play services' Api.ClientKey: identifies the client an Api builds.
 */
public final class ClientKey {

    public final int id;

    public ClientKey(int id) {
        this.id = id;
    }
}
