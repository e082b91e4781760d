package index

/** The member page opened for a locked package closed without a purchase: home offers the reward ad. */
class MemberCountDownEvent
