package fi.velvotro.polarflow.repository

/**
 * Common supertype of the app's data repositories (FeedRepository, NotificationRepository,
 * WeatherForecastRepository, ...): the type FlowModule.getRepository hands out.
 */
abstract class BaseRepository
