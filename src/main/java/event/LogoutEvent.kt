package event

/** Posted after the account settings page signed the user out */
class LogoutEvent
