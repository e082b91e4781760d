/*
 * Lets code in this package name common.CommonLib as AccountLib.
 */
package account

typealias AccountLib = common.CommonLib
