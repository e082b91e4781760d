package index

/** A voice or package was collected or uncollected: the collection pages reload. */
class UpdataMyCollectDataEvent
