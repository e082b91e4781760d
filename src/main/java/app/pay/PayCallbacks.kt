/*
 * Gives PayCallback a second name without adding any members.
 */
package app.pay

interface PayCallbacks : PayCallback
