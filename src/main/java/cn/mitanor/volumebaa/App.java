package cn.mitanor.volumebaa;

import android.app.Application;

import com.my.fakerti.util.PreferencesUtility;
import com.my.fakerti.util.ToastUtility;

/**
 * Starts the library parts that take no Context.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PreferencesUtility.init(this);
        ToastUtility.init(this);
    }
}
