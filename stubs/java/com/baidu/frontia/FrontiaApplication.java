/*
 * Stand-in for the Baidu Frontia push SDK's application class: a plain Application.
 * The push service itself is not rebuilt; pushes reach the app as broadcasts.
 */
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
