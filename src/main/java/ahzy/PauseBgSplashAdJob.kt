/*
 * Waits 30 seconds without blocking, then resumes the background splash ad.
 */
package ahzy

import kotlinx.coroutines.delay

suspend fun pauseBgSplashAdJob() {
	delay(30 * 1000L)
	resumeBgSplashAd()
}
