package event

typealias StatEvent = app.entity.StatisticsEntity
