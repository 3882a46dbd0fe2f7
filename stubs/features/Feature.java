package features;

/**
 * Stands in for Play services' Feature: a named capability an API call needs.
 */
public final class Feature {

    public final String name;

    public Feature(String name) {
        this.name = name;
    }
}
