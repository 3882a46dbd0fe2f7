package o2;

import android.os.Bundle;

import adrequest.AdRequestBuilder;
import u2.d2_2;

// Stand-in for the ads SDK's AdRequest: a holds the built request.
public class f_2 {
    public final d2_2 a;

    public f_2(AdRequestBuilder builder) {
        this.a = new d2_2(new Bundle(builder.extras));
    }
}
