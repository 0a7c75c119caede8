/*
 * Opens the private preferences file "bubble.xml" once when the application process starts and
 * hands that same SharedPreferences object to any caller through a static getter.
 */
package com.welritia.cubecrush;

import android.app.Application;
import android.content.SharedPreferences;

public class CubeApplication extends Application {
    private static SharedPreferences bubblePref;

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    private void init(){

        bubblePref = getSharedPreferences("bubble.xml",MODE_PRIVATE);
    }


    public static SharedPreferences getBubblePref(){

        return bubblePref;

    }
}
