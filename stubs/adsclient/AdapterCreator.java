package adsclient;

// Stand-in for the ads SDK's mediation adapter creator; the stand-in SDK has no adapters to create.
public final class AdapterCreator {
}
