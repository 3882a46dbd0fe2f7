package u2;

// Stand-in for the ads SDK's client API that ad managers are created through.
public final class n_2 {
}
