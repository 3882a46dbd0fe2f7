package ads;

// Stand-in for the ads SDK's banner AdListener.
public interface AdListener {
    void onAdLoaded();
}
