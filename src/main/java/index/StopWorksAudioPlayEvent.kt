package index

/** Posted on every home tab change: any playing work stops. */
class StopWorksAudioPlayEvent
