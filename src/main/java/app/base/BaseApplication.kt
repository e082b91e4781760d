package app.base

import android.app.Application

/**
 * Root of the app's Application classes; view models reach the application through it.
 */
abstract class BaseApplication : Application()
