package app.shared.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the night-mode choice that every screen reads before it sets its theme.
 */
public class ThemeManager {
    public SharedPreferences preferences;

    public ThemeManager(Context context) {
        preferences = context.getSharedPreferences("ThemeManager", Context.MODE_PRIVATE);
    }

    public boolean isNightModeEnabled() {
        return preferences.getBoolean("NightMode", false);
    }
}
