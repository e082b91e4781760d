/*
 * Exposes app.entity.StatisticsEntity in package entity under the same name.
 */
package entity

typealias StatisticsEntity = app.entity.StatisticsEntity
