package adsclient;

import android.os.RemoteException;

// Stand-in for the ads SDK's settings service: with no network and no adapters, initialization
// completes at once.
public final class MobileAdsClient {
    public MobileAdsInitListener initListener;
    public AdapterCreator adapterCreator;
    public RequestConfigurationParcel requestConfiguration;

    public void setInitListener(MobileAdsInitListener initListener) throws RemoteException {
        this.initListener = initListener;
    }

    public void setAdapterCreator(AdapterCreator adapterCreator) throws RemoteException {
        this.adapterCreator = adapterCreator;
    }

    public void setRequestConfiguration(RequestConfigurationParcel configuration) throws RemoteException {
        this.requestConfiguration = configuration;
    }

    public void initialize() throws RemoteException {
        initListener.onInitializationComplete();
    }
}
