package dalritro.bitmap;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The rating prompt's counters, kept in the app's preferences: how many times the user reached a
 * point where the app may ask for a rating (a saved result, an exit), and whether they rated.
 */
public class UsageCounter {
    private final SharedPreferences prefs;

    public UsageCounter(Context context) {
        prefs = context.getSharedPreferences("usage_counter", Context.MODE_PRIVATE);
    }

    public int getCount() {
        return prefs.getInt("count", 0);
    }

    public void setCount(int count) {
        prefs.edit().putInt("count", count).apply();
    }

    public boolean isRated() {
        return prefs.getBoolean("rated", false);
    }
}
