/*
 * Lets code in this package name common.IParamsProvider as IAhzyParamsProvider.
 */
package ahzy

typealias IAhzyParamsProvider = common.IParamsProvider
