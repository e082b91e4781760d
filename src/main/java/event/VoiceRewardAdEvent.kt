package event

/** Posted when the member page opened for a locked package closes; home offers the reward ad on it */
typealias VoiceRewardAdEvent = index.MemberCountDownEvent
