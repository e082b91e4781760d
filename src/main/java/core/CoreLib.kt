/*
 * Gives common.CommonLib a second name, CoreLib, in package core.
 */
package core

typealias CoreLib = common.CommonLib
