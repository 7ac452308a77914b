// Stand-in for Firebase Remote Config's FirebaseRemoteConfig: not the real SDK, and there is no Firebase
// backend here. fetchAndActivate() reads the values from the java.util.Properties file named by the Java
// system property "remoteconfig.file" (lines like "InterCount=3" or "Interstitialwholeapp=true"); with the
// property unset or the file unreadable it fails like an unreachable server. Keys missing from the active
// values read as 0 / false, like the real defaults. Tasks are the real play-services-tasks ones.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    private Properties active = new Properties();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    /** Every fetch reads the file afresh, so there is no fetch interval to keep. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Result: whether the activated values differ from the ones active before. */
    public Task<Boolean> fetchAndActivate() {
        String path = System.getProperty("remoteconfig.file");
        Properties fetched = new Properties();
        try {
            if (path == null) {
                throw new FileNotFoundException("system property remoteconfig.file is not set");
            }
            try (InputStream in = new FileInputStream(path)) {
                fetched.load(in);
            }
        } catch (IOException e) {
            return Tasks.forException(new FirebaseException("Remote Config server unreachable", e));
        }
        boolean changed = !fetched.equals(active);
        active = fetched;
        return Tasks.forResult(changed);
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(active.getProperty(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean getBoolean(String key) {
        // Only "true", in any case, reads as true here; the SDK also accepts 1, t, yes, y and on.
        return Boolean.parseBoolean(active.getProperty(key, "false").trim());
    }
}
