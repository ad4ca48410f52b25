package app.common

/** Type under which SubscriptionManager is handed to the screens' settings sources. */
interface FormatterConfig
