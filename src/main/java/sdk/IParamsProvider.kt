package sdk

typealias IParamsProvider = common.IParamsProvider
