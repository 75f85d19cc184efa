/*
 * Declares the app's Application class, inheriting multidex support unchanged.
 */
package com.game.oblarel.wwwn.res;

import androidx.multidex.MultiDexApplication;

public class Application extends MultiDexApplication {
}
