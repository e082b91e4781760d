package event

/** Posted when the user has granted the overlay permission for the float window. */
class OverlayPermissionGrantedEvent
