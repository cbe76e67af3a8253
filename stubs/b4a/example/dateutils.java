// Stands in for B4A's DateUtils code module: periods of time added to ticks.
package b4a.example;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class dateutils {
	public static class _period {
		public int Years, Months, Days, Hours, Minutes, Seconds;
	}

	public static long _addperiod(BA ba, long ticks, _period period) {
		return Common.DateTime.Add(ticks, period.Years, period.Months, period.Days)
				+ period.Hours * 3600000L + period.Minutes * 60000L + period.Seconds * 1000L;
	}
}
