package com.elrino.artimindchatbox.classes.main.onboardv2

import com.elrino.artimindchatbox.classes.us.onboard.UsOnboardingActivity

/**
 * The "sub" onboarding outside the US: the same pages and paywall as the US onboarding.
 */
class OnboardingV2Activity : UsOnboardingActivity()
