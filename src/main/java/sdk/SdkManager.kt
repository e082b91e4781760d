/*
 * Gives common.CommonLib a second name, SdkManager, in package sdk.
 */
package sdk

typealias SdkManager = common.CommonLib
