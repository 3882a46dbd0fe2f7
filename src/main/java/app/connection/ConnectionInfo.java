/*
 * Parcels connection info: writeToParcel writes the extras bundle, then a presence flag, then the
 * config's version when a holder exists. CREATOR reads the same values back in the same order.
 */
package app.connection;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What Play services reports with a connection: extras for the client and, optionally, the
 * service config in its holder.
 */
public final class ConnectionInfo implements Parcelable
{

  public static final Creator<ConnectionInfo> CREATOR = new Creator<ConnectionInfo>() {
    @Override
    public ConnectionInfo createFromParcel(Parcel in)
    {
      Bundle extras = in.readBundle();
      // A flag of 0 means no holder. Otherwise the next int is the config version, so flag 1
      // followed by 3 yields a holder whose config has version 3.
      ConfigHolder holder = in.readInt() == 0 ? null : new ConfigHolder(new ServiceConfig(in.readInt()));
      return new ConnectionInfo(extras, holder);
    }

    @Override
    public ConnectionInfo[] newArray(int size)
    {
      return new ConnectionInfo[size];
    }
  };

  public final Bundle extras;

  public final ConfigHolder configHolder;

  public ConnectionInfo(Bundle extras, ConfigHolder configHolder)
  {
    this.extras = extras;
    this.configHolder = configHolder;
  }

  @Override
  public void writeToParcel(Parcel out, int flags)
  {
    out.writeBundle(extras);
    out.writeInt(configHolder == null ? 0 : 1);
    if (configHolder != null)
    {
      out.writeInt(configHolder.config.version);
    }
  }

  @Override
  public int describeContents()
  {
    return 0;
  }
}
