package event

/** Posted by the member page after a paid purchase; home reloads on it */
typealias PurchaseSuccessEvent = index.UpdateVipDataEvent
