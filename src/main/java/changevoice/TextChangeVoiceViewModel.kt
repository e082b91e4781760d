package changevoice

import android.app.Application
import app.base.BaseViewModel

/**
 * Runs the text-to-speech screen's work off the main thread (saving the result).
 */
class TextChangeVoiceViewModel(app: Application) : BaseViewModel(app)
