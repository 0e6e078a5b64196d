package com.ralralia.zaihezhou.base;

import android.app.Application;

/**
 * The application: sets up the shared base before any screen opens.
 */
public class App extends Application {
}
