// Stand-in for the Urban Airship push library's entry point (this old API is served by no
// registry): takeOff connects to nothing, so there is nothing for it to do.
package com.urbanairship;

import android.app.Application;

public class UAirship {
	public static void takeOff(Application application, AirshipConfigOptions options) {
	}
}
