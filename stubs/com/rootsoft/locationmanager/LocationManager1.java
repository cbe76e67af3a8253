// Stands in for the location manager library: network locations through Android's LocationManager, raised as
// <event>_LocationChanged.
package com.rootsoft.locationmanager;

import android.location.LocationListener;
import android.location.LocationManager;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;

public class LocationManager1 {
	private BA ba;
	private String eventName;
	private LocationManager manager;
	private final LocationListener listener = location -> ba.raiseEvent(this, eventName + "_locationchanged", new LocationWrapper(location));

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName;
		manager = BA.applicationContext.getSystemService(LocationManager.class);
	}

	public void requestMobileLocation() {
		manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, listener, android.os.Looper.getMainLooper());
	}

	public void StopMobileListening() {
		manager.removeUpdates(listener);
	}
}
