package app.pay

/** A pay result listener; [PayCallbacks] extends it. */
interface PayCallback
