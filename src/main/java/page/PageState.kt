/*
 * The two states a page can be in: foreground or background.
 */
package page

enum class PageState { FOREGROUND, BACKGROUND }
