package account

typealias UserAccountHelper = common.CommonLib
