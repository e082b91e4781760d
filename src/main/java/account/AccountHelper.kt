/*
 * Lets code in this package name common.CommonLib as AccountHelper.
 */
package account

typealias AccountHelper = common.CommonLib
