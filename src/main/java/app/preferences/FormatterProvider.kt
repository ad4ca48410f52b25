package app.preferences

import app.onboarding.OnboardingFlag

/** The settings file the onboarding stores its flag in. */
class FormatterProvider(val settings: OnboardingFlag)
