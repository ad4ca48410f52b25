/*
 * Builds objects for Koin. Each DefinitionLambda instance carries a fixed kind. invoke casts its
 * two arguments to a Koin Scope and a ParametersHolder, then branches on kind: it resolves that
 * branch's constructor arguments from the scope by class and returns a newly constructed object.
 * The companion holds one shared instance for each kind from 0 to 29, all created with arity 2 to
 * match the two-argument invoke. Branches depend on each other through types: kinds 4 to 8 each
 * request a FormatterCore, and kinds 10 to 14 request the formatter types that kinds 5 to 9 build.
 * No field is ever reassigned, so all behaviour comes from kind.
 */
package app.di

import app.onboarding.OnboardingViewModel
import app.onboarding.OnboardingStepViewModel
import app.lifetime.LifetimeDialogViewModel
import app.uri.AppContextHolder
import app.share.ProfileRepository
import app.news2.NewsRepository
import app.onboarding.CountryViewModel
import app.functions.DefinitionFunction
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.internal.Lambda

/**
 * Koin definition body shared by several modules; [kind] selects which dependency
 * a given instance resolves and constructs.
 */
class DefinitionLambda(arity: Int, @JvmField val kind: Int) : Lambda<Any>(arity),
    DefinitionFunction {

    /**
     * These fields are the only instances this file creates. Each one passes arity 2, which the
     * Lambda base records and which matches invoke taking exactly two arguments. Each kind value
     * from 0 to 29 is used by exactly one field. A field's name does not always describe what it
     * builds, so the notes below record what each kind actually returns.
     */
    companion object {
        /**
         * Kind 0 returns a ProfileRepository built from a ShareSource.
         */
        @JvmField val cacheDefinition: DefinitionLambda = DefinitionLambda(2, 0)
        /**
         * Kind 1 returns a SetupViewModel assembled from ten resolved dependencies.
         */
        @JvmField val pageDefinition: DefinitionLambda = DefinitionLambda(2, 1)
        /**
         * Kind 2 returns an AppContextHolder.
         */
        @JvmField val resourceDefinition: DefinitionLambda = DefinitionLambda(2, 2)
        /**
         * Kind 3 returns a NewsRepository.
         */
        @JvmField val serviceDefinition: DefinitionLambda = DefinitionLambda(2, 3)
        /**
         * Kinds 4 through 8 each take one FormatterCore. In order, they return FormatterBase,
         * FormatterAdapter, FormatterResolver, FormatterCache and FormatterStore.
         */
        @JvmField val pageFactoryDefinition: DefinitionLambda = DefinitionLambda(2, 4)
        @JvmField val pageFactoryDefinitionB: DefinitionLambda = DefinitionLambda(2, 5)
        @JvmField val pageFactoryDefinitionC: DefinitionLambda = DefinitionLambda(2, 6)
        @JvmField val pageFactoryDefinitionD: DefinitionLambda = DefinitionLambda(2, 7)
        @JvmField val pageFactoryDefinitionE: DefinitionLambda = DefinitionLambda(2, 8)
        /**
         * Kind 9 returns a FormatterHolder. Unlike kinds 4 to 8, it is built from a
         * ShareLinkProvider rather than a FormatterCore.
         */
        @JvmField val pageFactoryDefinitionF: DefinitionLambda = DefinitionLambda(2, 9)
        /**
         * Kinds 10 to 14 return PlayViewModel, SettingsViewModel, HomeViewModel, DetailViewModel
         * and ListViewModel. Each receives a ShareController as its first argument.
         */
        @JvmField val playViewModelDefinition: DefinitionLambda = DefinitionLambda(2, 10)
        @JvmField val settingsViewModelDefinition: DefinitionLambda = DefinitionLambda(2, 11)
        @JvmField val homeViewModelDefinition: DefinitionLambda = DefinitionLambda(2, 12)
        @JvmField val detailViewModelDefinition: DefinitionLambda = DefinitionLambda(2, 13)
        @JvmField val listViewModelDefinition: DefinitionLambda = DefinitionLambda(2, 14)
        /**
         * Kind 15 returns a ChannelFactory, not a view model.
         */
        @JvmField val connectViewModelDefinition: DefinitionLambda = DefinitionLambda(2, 15)
        /**
         * Kind 16 returns a CountryViewModel, and kind 17 returns an OnboardingViewModel.
         */
        @JvmField val searchViewModelDefinition: DefinitionLambda = DefinitionLambda(2, 16)
        @JvmField val scanViewModelDefinition: DefinitionLambda = DefinitionLambda(2, 17)
        /**
         * Kind 18 returns an ActivationViewModel, and kind 19 returns an OnboardingStepViewModel.
         */
        @JvmField val deviceViewModelDefinition: DefinitionLambda = DefinitionLambda(2, 18)
        @JvmField val remoteViewModelDefinition: DefinitionLambda = DefinitionLambda(2, 19)
        /**
         * Kinds 20 and 21 return StateFactoryA and StateFactoryB, and neither needs anything from
         * the scope.
         */
        @JvmField val channelFactoryDefinition: DefinitionLambda = DefinitionLambda(2, 20)
        @JvmField val stateFactoryDefinition: DefinitionLambda = DefinitionLambda(2, 21)
        /**
         * Kind 22 returns a DeviceService, kind 23 a PairingFactory, and kind 24 an
         * EshopViewModel.
         */
        @JvmField val deviceServiceDefinition: DefinitionLambda = DefinitionLambda(2, 22)
        @JvmField val pairingFactoryDefinition: DefinitionLambda = DefinitionLambda(2, 23)
        @JvmField val pairingViewModelDefinition: DefinitionLambda = DefinitionLambda(2, 24)
        /**
         * Kind 25 returns a CodeActivator, kind 26 a TaskRunner, and kind 27 a TaskStore.
         */
        @JvmField val generalServiceDefinition: DefinitionLambda = DefinitionLambda(2, 25)
        @JvmField val routeFactoryDefinition: DefinitionLambda = DefinitionLambda(2, 26)
        @JvmField val routeFactoryDefinitionB: DefinitionLambda = DefinitionLambda(2, 27)
        /**
         * Kind 28 returns a LiveViewModel.
         */
        @JvmField val historyViewModelDefinition: DefinitionLambda = DefinitionLambda(2, 28)
        /**
         * Kind 29 has no numbered branch. invoke sends it, like any value outside 0 to 28, to the
         * else branch, which builds a LifetimeDialogViewModel.
         */
        @JvmField val fallbackViewModelDefinition: DefinitionLambda = DefinitionLambda(2, 29)
    }

    /**
     * Every branch casts both arguments first, so a call whose first argument is not a Scope
     * throws ClassCastException before anything is resolved. Each lookup passes the KClass of the
     * wanted type with a null qualifier and null parameters, so Koin looks for the unqualified
     * definition of exactly that type and throws when none exists. Kotlin evaluates constructor
     * arguments left to right. Lookups therefore run in parameter order, and the first failure
     * stops the rest.
     */
    override fun invoke(p1: Any, p2: Any): Any {
        // Every branch returns, and else catches every kind without a numbered branch, so invoke
        // constructs an object whatever value kind holds.
        when (kind) {
            0 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parameters = p2 as ParametersHolder

                // This is the reified get form. It resolves the same way the other branches do: by
                // the class of ShareSource, with no qualifier or parameters.
                val shareSource = scope.get<app.share.ShareSource>()
                return ProfileRepository(shareSource)
            }
            1 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parameters = p2 as ParametersHolder
                // Arguments are positional, so each lookup must stay in the slot whose parameter
                // type it fills. The CountrySettingEventHandler requested here is also requested
                // by kinds 16 and 24. The SubscriptionHandler is also requested by kind 18 and the
                // else branch.
                return app.ui.setup.SetupViewModel(
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.share.CustomTabLauncher::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.share.AppRestarter::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.events.LoginHolder::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.events.SubscriptionHandler::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.events.ReportHolder::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.events.CountrySettingEventHandler::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.share.ShareSettings::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ads.nativead.StateHolder::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.ui.compose.NativeBuilder::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.share.ShareEventHandler::class.java), null, null)
                )
            }
            2 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parameters = p2 as ParametersHolder
                // Context and Resources are resolved like any other type. The scope therefore
                // needs definitions for both, as well as for DispatcherHolder and
                // LocalMediaRepository, or construction fails at the first one missing.
                return AppContextHolder(
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.Context::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.dispatch.DispatcherHolder::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.res.Resources::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(media.LocalMediaRepository::class.java), null, null)
                )
            }
            3 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parameters = p2 as ParametersHolder
                // PrilaZoService is also needed by kind 22, and GeneralBuddyService by kind
                // 25.
                return NewsRepository(
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(cz.bramenex.prilazo.library.api.data.PrilaZoService::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(cz.bramenex.prilazo.library.api.data.GeneralBuddyService::class.java), null, null)
                )
            }
            4 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parameters = p2 as ParametersHolder
                // Kinds 4 to 8 all request the same FormatterCore type. Whether they end up
                // sharing one instance depends on how FormatterCore is registered, not on this
                // class.
                return app.formatter.FormatterBase(scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.formatter.FormatterCore::class.java), null, null))
            }
            5 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parameters = p2 as ParametersHolder
                return app.formatter.FormatterAdapter(scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.formatter.FormatterCore::class.java), null, null))
            }
            6 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parameters = p2 as ParametersHolder
                return app.formatter.FormatterResolver(scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.formatter.FormatterCore::class.java), null, null))
            }
            7 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parameters = p2 as ParametersHolder
                return app.formatter.FormatterCache(scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.formatter.FormatterCore::class.java), null, null))
            }
            8 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parameters = p2 as ParametersHolder
                return app.formatter.FormatterStore(scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.formatter.FormatterCore::class.java), null, null))
            }
            9 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parameters = p2 as ParametersHolder
                // The FormatterHolder returned here is requested again by kinds 12 and 13.
                return app.formatter.FormatterHolder(scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.share.ShareLinkProvider::class.java), null, null))
            }
            10 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parameters = p2 as ParametersHolder
                // FormatterAdapter is the type kind 5 constructs, so resolving this view model can
                // in turn trigger kind 5 and its FormatterCore lookup. DefaultEventHandler is also
                // requested by kinds 11, 14, 24 and 28.
                return app.ui.home.PlayViewModel(
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.share.ShareController::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.formatter.FormatterAdapter::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.events.DefaultEventHandler::class.java), null, null)
                )
            }
            11 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parameters = p2 as ParametersHolder
                // FormatterResolver is the type kind 6 constructs. FormatterLoader comes from the
                // eshop package rather than the formatter package, despite its name.
                return app.ui.home.SettingsViewModel(
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.share.ShareController::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.formatter.FormatterResolver::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.eshop.FormatterLoader::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.events.DefaultEventHandler::class.java), null, null)
                )
            }
            12 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parameters = p2 as ParametersHolder
                // Nine lookups run here, the most of any branch except kind 1. Two of them are
                // formatter types built by other kinds: FormatterCache from kind 7 and
                // FormatterHolder from kind 9. Building this view model can therefore reach both
                // the FormatterCore and the ShareLinkProvider lookups.
                return app.ui.home.HomeViewModel(
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.share.ShareController::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.formatter.FormatterCache::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.events.AlertHolder::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.events.ThemeHolder::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.state.UpcomingEventSelector::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.events.ImageHolder::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(nintendo.NintendoDevice::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.events.EventDetailHandler::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.formatter.FormatterHolder::class.java), null, null)
                )
            }
            13 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parameters = p2 as ParametersHolder
                // This branch requests three types that other kinds build: FormatterHolder (kind
                // 9), FormatterStore (kind 8) and FormatterAdapter (kind 5). The device type is
                // also requested by kind 12.
                return app.ui.home.DetailViewModel(
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.share.ShareController::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.formatter.FormatterHolder::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(nintendo.NintendoDevice::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.formatter.FormatterStore::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.formatter.FormatterAdapter::class.java), null, null)
                )
            }
            14 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parameters = p2 as ParametersHolder
                // FormatterStore is the type kind 8 constructs; kind 13 requests it as well.
                return app.ui.home.ListViewModel(
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.share.ShareController::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.formatter.FormatterStore::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.events.DefaultEventHandler::class.java), null, null)
                )
            }
            15 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parameters = p2 as ParametersHolder
                // The DeviceRepository passed in here is also requested by kind 18 and by the else
                // branch. The ChannelFactory returned is requested by kind 19.
                return app.channel.ChannelFactory(scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.storage.DeviceRepository::class.java), null, null))
            }
            16 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parameters = p2 as ParametersHolder
                // Both dependencies concern country settings: a CountrySettings store and the
                // CountrySettingEventHandler that kinds 1 and 24 also receive.
                return CountryViewModel(
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(media.CountrySettings::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.events.CountrySettingEventHandler::class.java), null, null)
                )
            }
            17 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parameters = p2 as ParametersHolder
                // The view model's only dependency is an EshopSource.
                return OnboardingViewModel(scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.eshop.EshopSource::class.java), null, null))
            }
            18 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parameters = p2 as ParametersHolder
                // SettingsAdapter is also requested by kind 19 and the else branch.
                // FormatterProvider is also requested by kinds 19 and 26, so one missing
                // definition breaks several branches.
                return app.onboarding.ActivationViewModel(
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.storage.DeviceRepository::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.time.TimeSourceHolder::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.settings.SettingsAdapter::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.settings.FormatterProvider::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.events.SubscriptionHandler::class.java), null, null)
                )
            }
            19 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parameters = p2 as ParametersHolder
                // Seven lookups run in constructor order. ChannelFactory is the type kind 15
                // builds, so this branch can also trigger kind 15's DeviceRepository lookup.
                return OnboardingStepViewModel(
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.events.ProgressHolder::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.settings.SettingsResolver::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.settings.SettingsLoader::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.settings.SettingsAdapter::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.settings.FormatterProvider::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.channel.ChannelFactory::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.dispatch.DispatcherHolder::class.java), null, null)
                )
            }
            20 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parameters = p2 as ParametersHolder
                // Nothing is resolved from the scope; each invoke returns a new StateFactoryA.
                return app.ui.state.StateFactoryA()
            }
            21 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parameters = p2 as ParametersHolder
                // Same as kind 20, except that each invoke returns a new StateFactoryB.
                return app.ui.state.StateFactoryB()
            }
            22 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parameters = p2 as ParametersHolder
                // The config is resolved before the service, as the constructor order differs.
                val httpConfig: media.HttpConfig = scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(media.HttpConfig::class.java), null, null)
                // HttpConfig is fetched first, so when it has no definition the failure happens
                // before PrilaZoService is ever requested.
                return app.device.DeviceService(
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(cz.bramenex.prilazo.library.api.data.PrilaZoService::class.java), null, null),
                    httpConfig
                )
            }
            23 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parameters = p2 as ParametersHolder
                // The PairingFactory built here is requested again by kind 24.
                return app.pairing.PairingFactory(scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.pairing.PairingSource::class.java), null, null))
            }
            24 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parameters = p2 as ParametersHolder
                // Six lookups run in constructor order. PairingFactory is the type kind 23 builds,
                // so this branch can also trigger kind 23's PairingSource lookup.
                return app.ui.eshop.EshopViewModel(
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(game.data.RemoteGateway::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(game.data.SettingsStore::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.pairing.PairingFactory::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.events.CountrySettingEventHandler::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.share.ShareController::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.events.DefaultEventHandler::class.java), null, null)
                )
            }
            25 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parameters = p2 as ParametersHolder
                // The dependency here is the same service type that kind 3 passes as
                // NewsRepository's second argument.
                return app.activation.CodeActivator(scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(cz.bramenex.prilazo.library.api.data.GeneralBuddyService::class.java), null, null))
            }
            26 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parameters = p2 as ParametersHolder
                // The TaskRunner built here is requested by kind 28. FormatterProvider is shared
                // with kinds 18 and 19.
                return app.tasks2.TaskRunner(
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.tasks2.ActivationSource::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.settings.SettingsReader::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.settings.FormatterProvider::class.java), null, null)
                )
            }
            27 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parameters = p2 as ParametersHolder
                // TaskStore takes a FormatterConfig, not any of the formatter types built by kinds
                // 4 to 9.
                return app.tasks2.TaskStore(scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.settings.FormatterConfig::class.java), null, null))
            }
            28 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parameters = p2 as ParametersHolder
                // This view model reaches TaskRunner, which kind 26 builds, and so indirectly
                // reaches ActivationSource, SettingsReader and FormatterProvider. DispatcherHolder
                // and Resources are also requested by kind 2.
                return app.ui.live.LiveViewModel(
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.events.CountryEventHandler::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.events.DefaultEventHandler::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.tasks2.TaskRunner::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.dispatch.DispatcherHolder::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.res.Resources::class.java), null, null)
                )
            }
            else -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parameters = p2 as ParametersHolder
                // This branch is reached by kind 29 and by any other value not matched above. For
                // example, a DefinitionLambda created directly with kind 40 would also return a
                // LifetimeDialogViewModel built from SubscriptionHandler, DeviceRepository and
                // SettingsAdapter.
                return LifetimeDialogViewModel(
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.events.SubscriptionHandler::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.storage.DeviceRepository::class.java), null, null),
                    scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.settings.SettingsAdapter::class.java), null, null)
                )
            }
        }
    }

}
