// Stand-in for React Native's ReactActivity, whose runtime Robolectric cannot load. On create it does
// the host's part: the app's packages give their native modules, kept by getName().
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.HashMap;
import java.util.Map;

public abstract class ReactActivity extends Activity {
    public final Map<String, NativeModule> nativeModules = new HashMap<>();

    protected abstract String getMainComponentName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReactApplicationContext context = new ReactApplicationContext(this);
        ReactNativeHost host = ((ReactApplication) getApplication()).getReactNativeHost();
        for (ReactPackage reactPackage : host.getPackages()) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                // Same-name modules overwrite here; React Native throws unless overriding is
                // allowed.
                nativeModules.put(module.getName(), module);
            }
        }
        Log.i("ReactNative", "Running application " + getMainComponentName());
    }
}
