package ads;

// Stand-in for the ads SDK's OnInitializationCompleteListener.
public interface OnInitializationCompleteListener {
    void onInitializationComplete();
}
