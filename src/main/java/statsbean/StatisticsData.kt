package statsbean

typealias StatisticsData = app.entity.StatisticsEntity
