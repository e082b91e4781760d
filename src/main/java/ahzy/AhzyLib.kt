/*
 * Lets code in this package name common.CommonLib as AhzyLib.
 */
package ahzy

typealias AhzyLib = common.CommonLib
