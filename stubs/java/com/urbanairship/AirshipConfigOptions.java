// Stand-in for the Urban Airship push library's options (this old API is served by no registry):
// there is nothing to configure, since the stand-in talks to no server.
package com.urbanairship;

import android.content.Context;

public class AirshipConfigOptions {
	public static AirshipConfigOptions loadDefaultOptions(Context context) {
		return new AirshipConfigOptions();
	}
}
