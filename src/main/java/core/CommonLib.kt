/*
 * Lets code in package core use common.CommonLib under the name CommonLib.
 */
package core

typealias CommonLib = common.CommonLib
