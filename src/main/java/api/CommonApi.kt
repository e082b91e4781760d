package api

typealias CommonApi = common.CommonLib
