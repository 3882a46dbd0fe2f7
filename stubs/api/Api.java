package api;

import keys.ClientKey;

/**
 * Stands in for Play services' Api: an API's name, the builder of its client and the client's key.
 */
public final class Api {

    public final String name;

    public final ClientBuilder builder;

    public final ClientKey key;

    public Api(String name, ClientBuilder builder, ClientKey key) {
        this.name = name;
        this.builder = builder;
        this.key = key;
    }
}
