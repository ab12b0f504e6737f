// Stand-in for the Google Maps Android API: the real map renderer (inside Play services) cannot run
// here, so this plain class holds only the members the app calls.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import java.util.Objects;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /** Throws NullPointerException for a null bitmap. */
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(Objects.requireNonNull(image, "image must not be null"));
    }
}
