package connection;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands in for Play services' TelemetryData: a telemetry record, carried as a parcel.
 */
public final class TelemetryData implements Parcelable {

    public static final Creator<TelemetryData> CREATOR = new Creator<TelemetryData>() {
        @Override
        public TelemetryData createFromParcel(Parcel in) {
            return new TelemetryData(in.readInt());
        }

        @Override
        public TelemetryData[] newArray(int size) {
            return new TelemetryData[size];
        }
    };

    public final int configVersion;

    public TelemetryData(int configVersion) {
        this.configVersion = configVersion;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Play services' TelemetryData also parcels method invocations; this stub writes just the
        // version.
        out.writeInt(configVersion);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
