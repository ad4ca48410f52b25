package app.games3

/** OpenCritic tiers; constant names equal the tier strings the API sends. */
enum class OpenCriticTier { Mighty, Strong, Fair, Weak }
