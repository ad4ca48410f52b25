package cz.bramenex.prilazo.app.di

import app.ads.AdsManager
import app.billing.PageStore
import app.billing.SubscriptionManager
import app.common.FormatterConfig
import app.tasks2.TaskHolder
import org.koin.dsl.bind
import org.koin.dsl.module

/** Subscription state (RevenueCat) and ads with consent; DispatcherHolder comes from another module. */
val billingModule = module {
    single { PageStore() }
    single { SubscriptionManager(get(), get()) } bind FormatterConfig::class
    single { TaskHolder(get()) }
    single { AdsManager() }
}
