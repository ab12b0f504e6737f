// Stand-in for the Google Maps Android API: the real map renderer (inside Play services) cannot run
// here, so this plain class holds only the members the app calls.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.content.res.Resources;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** A map style: the JSON text of the style. */
public final class MapStyleOptions {
    private final String json;

    private MapStyleOptions(String json) {
        this.json = json;
    }

    /** Reads the raw resource as UTF-8; throws Resources.NotFoundException if it cannot be read. */
    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            return new MapStyleOptions(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            Resources.NotFoundException notFound =
                    new Resources.NotFoundException("failed to read raw resource " + resourceId);
            notFound.initCause(e);
            throw notFound;
        }
    }
}
