/*
 * Lets code in package sdk use common.CommonLib under the name CommonSdk.
 */
package sdk

typealias CommonSdk = common.CommonLib
