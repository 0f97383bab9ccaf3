/*
 * requestCity picks a location, resolve turns it into a place name on a worker thread, and the
 * listener receives it on the main thread. The listener is called at most once per request, and
 * not at all when any step fails.
 */
package com.quararen.base.util

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import java.io.IOException
import kotlin.concurrent.thread

/** The device's city, from its location through the geocoder. */
object LocationHelper {

    /**
     * Implemented by callers; onCitySelected always runs on the main thread.
     */
    interface CityListener {
        fun onCitySelected(city: String)
    }

    /**
     * Hands the city of the last known (or else the next) location to [listener] on the main
     * thread. Without location permission, an enabled provider or a geocoder answer, nothing is
     * handed on.
     */
    fun requestCity(context: Context, listener: CityListener) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        try {
            val providers = manager.getProviders(true)
            // Among the enabled providers' cached fixes the newest wins, so a fix from ten seconds
            // ago beats one from an hour ago.
            val last = providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
            if (last != null) {
                resolve(context, last, listener)
            } else {
                // The passive provider only relays fixes that others asked for, so it is skipped;
                // with no other enabled provider, no city is found.
                val provider = providers.firstOrNull { it != LocationManager.PASSIVE_PROVIDER } ?: return
                // The update arrives on the main looper, and resolve then moves the lookup to a
                // thread.
                manager.requestSingleUpdate(provider, { resolve(context, it, listener) }, Looper.getMainLooper())
            }
        } catch (e: SecurityException) {
        }
    }

    // the geocoder may go to the network: it runs off the main thread
    private fun resolve(context: Context, location: Location, listener: CityListener) {
        // With no geocoder backend on the device, the lookup gives up quietly.
        if (!Geocoder.isPresent()) return
        thread {
            val city = try {
                // Asks for one address. locality is the city, and when the address has none, the
                // wider admin area is used instead.
                Geocoder(context).getFromLocation(location.latitude, location.longitude, 1)
                    ?.firstOrNull()?.let { it.locality ?: it.adminArea }
            } catch (e: IOException) {
                null
            }
            // An empty or missing name is dropped, so the listener only ever receives a non-empty
            // city.
            if (!city.isNullOrEmpty()) Handler(Looper.getMainLooper()).post { listener.onCitySelected(city) }
        }
    }
}
