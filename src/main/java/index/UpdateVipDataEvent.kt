package index

/** The user's membership changed (a purchase was paid): home recomputes its locked packages. */
class UpdateVipDataEvent
