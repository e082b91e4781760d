package ahzy

/**
 * Lets an app open its own login screen in place of the framework's.
 */
interface LoginActivityProxy
