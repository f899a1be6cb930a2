/*
 * Application subclass whose startup runs only MyApplication's initialization, adding nothing.
 */
package org.cocos2dx.javascript;

public class App extends MyApplication {
    @Override
    public void onCreate() {
        super.onCreate();

    }
}
