package app.account

typealias UserManager = common.CommonLib
