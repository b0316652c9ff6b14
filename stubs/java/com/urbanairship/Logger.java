// Stand-in for the Urban Airship push library's logger (this old API is served by no registry).
package com.urbanairship;

import android.util.Log;

public class Logger {
	public static int logLevel = Log.INFO;
}
