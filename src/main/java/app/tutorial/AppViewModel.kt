/*
 * Adds nothing to BaseTabViewModel; it gives AppTutorialFragment its own type.
 */
package app.tutorial

import android.app.Application

import app.base.BaseTabViewModel

class AppViewModel(app: Application) : BaseTabViewModel(app) {

}
