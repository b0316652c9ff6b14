// Stand-in for the Urban Airship push library's entry point (this old API is served by no
// registry): takeOff keeps the options, and connects to nothing.
package com.urbanairship;

import android.app.Application;

public class UAirship {
	private static AirshipConfigOptions options;

	public static void takeOff(Application application, AirshipConfigOptions options) {
		UAirship.options = options;
	}
}
