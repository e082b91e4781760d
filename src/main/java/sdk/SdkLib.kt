package sdk

typealias SdkLib = common.CommonLib
