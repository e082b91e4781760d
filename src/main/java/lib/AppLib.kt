/*
 * Lets code in package lib use common.CommonLib under the name AppLib.
 */
package lib

typealias AppLib = common.CommonLib
