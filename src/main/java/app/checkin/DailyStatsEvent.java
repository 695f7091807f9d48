/*
 * Defines a check-in event built from "DailyStats", "WALLPAPER" and 1.0f.
 */
package app.checkin;

import checkin.setup.event.CheckInEvent;

public final class DailyStatsEvent extends CheckInEvent {
    public DailyStatsEvent() {
        super("DailyStats", "WALLPAPER", 1.0f);
    }
}
